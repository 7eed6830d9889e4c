package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Base of the channel pay facades: the activity is ignored and nothing is supported.
 */
public class TPFDefaultPay implements IPay {

    public TPFDefaultPay(Activity activity) {
    }

    @Override
    public boolean pay(TPFSdkInfo sdkInfo) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
