/*
 * Push module bound to the push facade type. setPushAccount is forwarded only when the facade
 * claims support for it.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IPush;

/**
 * Push module (type 3).
 */
public final class TPFPush extends TPFAbsModule<IPush> {

    private static TPFPush instance;

    public static TPFPush getInstance() {
        if (instance == null) {
            synchronized (TPFPush.class) {
                if (instance == null) {
                    instance = new TPFPush();
                }
            }
        }
        return instance;
    }

    private TPFPush() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PUSH;
    }

    public void setPushAccount(String account) {
        // With no facade, or a facade that does not support setPushAccount, nothing happens and
        // nothing is reported.
        if (isSupportMethod("setPushAccount")) {
            mFacade.setPushAccount(account);
        }
    }
}
