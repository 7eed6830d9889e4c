package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IPay;

/**
 * Pay module (type 2). It also keeps the real-name info of the last real-name query, which goes
 * with every pre-pay.
 */
public final class TPFPay extends TPFAbsModule<IPay> {

    private static TPFPay instance;

    private volatile String realNameInfo;

    public static TPFPay getInstance() {
        if (instance == null) {
            synchronized (TPFPay.class) {
                if (instance == null) {
                    instance = new TPFPay();
                }
            }
        }
        return instance;
    }

    private TPFPay() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PAY;
    }

    public boolean pay(TPFSdkInfo sdkInfo) {
        return isSupportMethod("pay") && mFacade.pay(sdkInfo);
    }

    /**
     * Extra pay info of the channel; no pay facade of this build supplies any.
     */
    public String getPayInfo() {
        return null;
    }

    public void setRealNameInfo(String realNameInfo) {
        this.realNameInfo = realNameInfo;
    }

    public String getPayRealNameInfo() {
        return realNameInfo;
    }
}
