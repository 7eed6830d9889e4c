/*
 * Singleton front for the analytics facade. Register, login, logout, pay and custom events are
 * forwarded synchronously after a per-method support check. The facade's boolean is returned, or
 * false when the method is unsupported.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalytics;

public final class TPFAnalytics extends TPFAbsModule<IAnalytics> {

    /**
     * Each name gates exactly one forwarding method below through isSupportMethod.
     */
    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_LOGOUT = "logout";
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_CUSTOM_EVENT = "customEvent";

    private static TPFAnalytics instance;

    public static TPFAnalytics getInstance() {
        if (instance == null) {
            synchronized (TPFAnalytics.class) {
                if (instance == null) {
                    instance = new TPFAnalytics();
                }
            }
        }
        return instance;
    }

    private TPFAnalytics() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_ANALYTICS;
    }

    /**
     * Called from TPFDefaultSdkListener on registration success, with the user fields parsed from
     * custombs.
     */
    public boolean register(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_REGISTER) && mFacade.register(info);
    }

    public boolean login(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_LOGIN) && mFacade.login(info);
    }

    /**
     * Logout takes no info. The result is false without a facade call when unsupported.
     */
    public boolean logout() {
        return isSupportMethod(METHOD_NAME_LOGOUT) && mFacade.logout();
    }

    public boolean pay(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_PAY) && mFacade.pay(info);
    }

    /**
     * The facade is reached only when "customEvent" is reported as supported.
     */
    public boolean customEvent(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CUSTOM_EVENT) && mFacade.customEvent(info);
    }
}
