package com.telvonix.sdk.ad;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

/**
 * Ad facade that forwards load, show and close requests with their type and parameters to the
 * XiaomiAdSDK singleton. Its Activity constructor is the one TPFFacadeRegistry.createFacade looks
 * up.
 */
public class XiaomiAd extends TPFDefaultAd {
    private static final String TAG = "TPF.XM_Ad";
    private static final String[] SUPPORT_METHODS = {"loadAd", "showAd", "closeAd"};

    public XiaomiAd(Activity activity) {
        super(activity);
        XiaomiAdSDK.getInstance().setActivityListener(activity);
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo params) {
        TPFLog.d(TAG, "loadAd type=" + adType + "info:" + params.toJson());
        XiaomiAdSDK.getInstance().loadAd(adType, params);
        // Returns true once the request is handed off; the ad outcome is not reflected here.
        return true;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo params) {
        TPFLog.d(TAG, "showAd type=" + adType + ",info=" + params.toJson());
        XiaomiAdSDK.getInstance().showAd(adType, params);
        return true;
    }

    @Override
    public boolean closeAd(int adType, TPFSdkInfo params) {
        XiaomiAdSDK.getInstance().closeAd(adType, params);
        return true;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only loadAd, showAd and closeAd are reported as supported.
        return TPFUtil.contain(SUPPORT_METHODS, method);
    }
}
