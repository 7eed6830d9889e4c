/*
 * Singleton front for the extra analytics facade. Order, pay, login, logout, register and custom
 * events are forwarded synchronously once isSupportMethod accepts the method name. Each call
 * returns the facade's result, or false when unsupported. TPFDefaultSdkListener is the main feeder
 * for login, order, pay, register and ad-show events.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalyticsExtra;

public final class TPFAnalyticsExtra extends TPFAbsModule<IAnalyticsExtra> {

    /**
     * Each name gates one forwarding method below.
     */
    public static final String METHOD_NAME_ORDER = "order";
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_LOGOUT = "logout";
    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_CUSTOM_EVENT = "customEvent";

    private static TPFAnalyticsExtra instance;

    public static TPFAnalyticsExtra getInstance() {
        if (instance == null) {
            synchronized (TPFAnalyticsExtra.class) {
                if (instance == null) {
                    instance = new TPFAnalyticsExtra();
                }
            }
        }
        return instance;
    }

    private TPFAnalyticsExtra() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_ANALYTICS_EXTRA;
    }

    /**
     * Fed from successful prepay callbacks in TPFDefaultSdkListener.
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

    /**
     * Logout carries no info, unlike the other events.
     */
    public boolean logout() {
        return isSupportMethod(METHOD_NAME_LOGOUT) && mFacade.logout();
    }

    public boolean register(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_REGISTER) && mFacade.register(info);
    }

    /**
     * Receives ad results whose code is the ad-show code.
     */
    public boolean customEvent(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CUSTOM_EVENT) && mFacade.customEvent(info);
    }
}
