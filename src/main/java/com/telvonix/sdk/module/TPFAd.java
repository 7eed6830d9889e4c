/*
 * Singleton front for the ad facade. Each public method checks that the facade supports the named
 * method, then posts the facade call to the main thread through TPFSdk. The extra string is parsed
 * into a TPFSdkInfo inside the posted task. Every method returns true at once, whether or not the
 * method is supported or the task has run.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IAd;

public final class TPFAd extends TPFAbsModule<IAd> {

    /**
     * Created lazily by getInstance under a lock on the class.
     */
    private static TPFAd instance;

    /**
     * These names are what isSupportMethod checks before any facade call is posted.
     */
    public static final String METHOD_NAME_LOAD_AD = "loadAd";
    public static final String METHOD_NAME_SHOW_AD = "showAd";
    public static final String METHOD_NAME_CLICK_AD = "clickAd";
    public static final String METHOD_NAME_CLOSE_AD = "closeAd";
    public static final String METHOD_NAME_DESTROY_AD = "destroyAd";

    public static TPFAd getInstance() {
        if (instance == null) {
            synchronized (TPFAd.class) {
                if (instance == null) {
                    instance = new TPFAd();
                }
            }
        }
        return instance;
    }

    private TPFAd() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_AD;
    }

    /**
     * Returns true even when loading is unsupported and nothing is posted. Callers cannot learn
     * the outcome from the return value.
     */
    public boolean loadAd(final int type, final String extra) {
        if(isSupportMethod(METHOD_NAME_LOAD_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mFacade.loadAd(type, new TPFSdkInfo(extra));
                }
            });
        }

        return true;
    }

    /**
     * Follows the same pattern as loadAd: a support check, then a main-thread post of
     * mFacade.showAd with the parsed extra.
     */
    public boolean showAd(final int type, final String extra) {
        if (isSupportMethod(METHOD_NAME_SHOW_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.showAd(type, new TPFSdkInfo(extra));
                }
            });
        }

        return true;
    }

    /**
     * Unlike the other calls, no ad type is passed, only the parsed extra.
     */
    public boolean clickAd(final String extra) {
        if (isSupportMethod(METHOD_NAME_CLICK_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.clickAd(new TPFSdkInfo(extra));
                }
            });
        }

        return true;
    }

    public boolean closeAd(final int type, final String extra) {
        if (isSupportMethod(METHOD_NAME_CLOSE_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.closeAd(type, new TPFSdkInfo(extra));
                }
            });
        }

        return true;
    }

    /**
     * Like closeAd, it returns true without waiting for the facade to act.
     */
    public boolean destroyAd(final int type, final String extra) {
        if (isSupportMethod(METHOD_NAME_DESTROY_AD)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.destroyAd(type, new TPFSdkInfo(extra));
                }
            });
        }

        return true;
    }
}
