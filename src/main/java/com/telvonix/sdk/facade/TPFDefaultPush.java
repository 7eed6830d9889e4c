/*
 * Supplies an IPush that does nothing: setPushAccount keeps no account, the alias and tag methods
 * return false for any input, empty varargs included, and the Activity is dropped.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

public class TPFDefaultPush implements IPush {
    public TPFDefaultPush(Activity activity) {
    }

    public void setPushAccount(String account) {
    }

    public boolean addAlias(String alias) {
        return false;
    }

    public boolean addTags(String... tags) {
        return false;
    }

    public boolean removeAlias(String alias) {
        return false;
    }

    public boolean removeTags(String... tags) {
        return false;
    }

    public boolean isSupportMethod(String name) {
        return false;
    }
}
