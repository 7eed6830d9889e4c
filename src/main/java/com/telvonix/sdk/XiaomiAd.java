/*
 * Ad facade for the TPF layer: loadAd and showAd log the request and pass it with its type to the
 * XiaomiAdSDK singleton. Results come back asynchronously through TPFSdk, so both methods return
 * true at once. The constructor registers the activity lifecycle listener.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

public class XiaomiAd extends TPFDefaultAd {

    /**
     * Only loadAd and showAd are reported as supported.
     */
    private static final String SUPPORT_METHODS[] = new String[]{"loadAd", "showAd"};

    private final static String TAG = "TPF.XM_Ad";

    public XiaomiAd(Activity activity) {
        super(activity);
        XiaomiAdSDK.getInstance().setActivityListener(activity);
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo sdkInfo) {
        TPFLog.d(TAG, "loadAd type=" + adType+"info:"+sdkInfo.toJson());
        XiaomiAdSDK.getInstance().loadAd(adType, sdkInfo);
        return true;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo sdkInfo) {
        TPFLog.d(TAG, "showAd type=" + adType+",info="+sdkInfo.toJson());
        XiaomiAdSDK.getInstance().showAd(adType, sdkInfo);
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFUtil.contain(SUPPORT_METHODS, methodName);
    }
}
