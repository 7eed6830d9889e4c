package com.telvonix.sdk.module;

import android.app.Activity;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IFacade;

/**
 * Privacy protocol module. No facade type carries a protocol screen in this build, so no method is
 * supported and TPFSdk counts the protocol as agreed.
 */
public final class TPFPrivateProtocol extends TPFAbsModule<IFacade> {

    private static TPFPrivateProtocol instance;

    public static TPFPrivateProtocol getInstance() {
        if (instance == null) {
            synchronized (TPFPrivateProtocol.class) {
                if (instance == null) {
                    instance = new TPFPrivateProtocol();
                }
            }
        }
        return instance;
    }

    private TPFPrivateProtocol() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.NOT_SUPPORT;
    }

    /**
     * With no protocol to show, the auto-show ends at once.
     */
    public void autoShowPrivateProtocol(Activity activity) {
        TPFSdk.getInstance().onCommonResult(0, "success", "CommonEventKey_Auto_Show_Private_Protocol", null);
    }
}
