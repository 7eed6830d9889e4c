package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * No-op implementation: the activity is ignored and every call returns false, so callers see each
 * event as not handled.
 */
public class TPFDefaultAdAnalytics implements IAdAnalytics{
    public TPFDefaultAdAnalytics(Activity activity) {
    }

    /**
     * 注册
     *
     * @param configs 注册信息
     */
    @Override
    public boolean register(TPFSdkInfo configs) {
        return false;
    }

    /**
     * 登录信息
     *
     * @param configs 登录所需要的信息
     */
    @Override
    public boolean login(TPFSdkInfo configs) {
        return false;
    }

    /**
     * 下单
     *
     * @param configs 订单
     */
    @Override
    public boolean order(TPFSdkInfo configs) {
        return false;
    }

    /**
     * 收费
     *
     * @param configs 支付
     */
    @Override
    public boolean pay(TPFSdkInfo configs) {
        return false;
    }

    /**
     * 判断是否支持某方法
     *
     * @param name 方法
     */
    @Override
    public boolean isSupportMethod(String name) {
        // Returns false for every name, so nothing is reported as supported.
        return false;
    }
}
