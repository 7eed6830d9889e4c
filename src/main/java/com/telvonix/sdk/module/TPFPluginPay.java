/*
 * Sends official-channel plug-in payments to the facade of the plug-in pay type. Each entry point
 * first writes its pay type into the order, so one facade can tell the two pay methods apart. Both
 * return false when no facade is configured or the facade does not support pay.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFParamKey;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPay;

/**
 * Plug-in pay module (type 7): WeChat and Alipay pay of the official channel, told apart by
 * PayType.
 */
public final class TPFPluginPay extends TPFAbsModule<IPay> {

    private static TPFPluginPay instance;

    public static TPFPluginPay getInstance() {
        if (instance == null) {
            synchronized (TPFPluginPay.class) {
                if (instance == null) {
                    instance = new TPFPluginPay();
                }
            }
        }
        return instance;
    }

    private TPFPluginPay() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_PAY;
    }

    public boolean payWechat(TPFSdkInfo sdkInfo) {
        // PAY_TYPE is written into the caller's info even when no facade supports pay, so the info
        // keeps the new type after a false return.
        sdkInfo.put(TPFParamKey.PAY_TYPE, TPFDefine.PAY_WECHAT);
        return isSupportMethod("pay") && mFacade.pay(sdkInfo);
    }

    public boolean payAli(TPFSdkInfo sdkInfo) {
        sdkInfo.put(TPFParamKey.PAY_TYPE, TPFDefine.PAY_ALIPAY);
        return isSupportMethod("pay") && mFacade.pay(sdkInfo);
    }
}
