package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultPay;

/**
 * Pay facade for the Xiaomi channel (type 2); the order goes to the XiaoMiSDK singleton.
 */
public class XiaoMiPay extends TPFDefaultPay {

    public XiaoMiPay(Activity activity) {
        super(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "pay".equals(methodName);
    }

    @Override
    public boolean pay(TPFSdkInfo sdkInfo) {
        return XiaoMiSDK.getInstance().pay(sdkInfo);
    }
}
