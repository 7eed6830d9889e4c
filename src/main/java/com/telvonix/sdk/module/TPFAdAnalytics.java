/*
 * Singleton front for the ad-analytics plugin facade. Each method forwards register, login, pay or
 * order data directly on the caller's thread. It returns the facade's result, or false when the
 * method is unsupported.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAdAnalytics;

public final class TPFAdAnalytics extends TPFAbsModule<IAdAnalytics> {

    /**
     * These names are checked by isSupportMethod before each facade call.
     */
    public static String METHOD_NAME_REGISTER = "register";
    public static String METHOD_NAME_LOGIN = "login";
    public static String METHOD_NAME_PAY = "pay";
    public static String METHOD_NAME_ORDER = "order";

    private static TPFAdAnalytics instance;

    public static TPFAdAnalytics getInstance() {
        if (instance == null) {
            synchronized (TPFAdAnalytics.class) {
                if (instance == null) {
                    instance = new TPFAdAnalytics();
                }
            }
        }
        return instance;
    }

    private TPFAdAnalytics() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_AD_ANALYTICS;
    }

    /**
     * The && short-circuits, so when "order" is unsupported the facade is never touched and the
     * result is false.
     */
    public boolean order(TPFSdkInfo info){
        return isSupportMethod(METHOD_NAME_ORDER) && mFacade.order(info);
    }

    public boolean pay(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_PAY) && mFacade.pay(info);
    }

    public boolean login(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_LOGIN) && mFacade.login(info);
    }

    public boolean register(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_REGISTER) && mFacade.register(info);
    }
}
