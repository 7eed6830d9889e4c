/*
 * Stands in as an IAd that does nothing: the Activity passed to the constructor is dropped, and
 * every method, isSupportMethod included, returns false, so a caller sees each ad call and each
 * support check as declined.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

public class TPFDefaultAd implements IAd {
    public TPFDefaultAd(Activity activity) {
    }

    public boolean loadAd(int type, TPFSdkInfo configs) {
        return false;
    }

    public boolean showAd(int type, TPFSdkInfo configs) {
        return false;
    }

    public boolean clickAd(TPFSdkInfo configs) {
        return false;
    }

    public boolean closeAd(int type, TPFSdkInfo configs) {
        return false;
    }

    public boolean destroyAd(int type, TPFSdkInfo configs) {
        return false;
    }

    public boolean isSupportMethod(String name) {
        return false;
    }
}
