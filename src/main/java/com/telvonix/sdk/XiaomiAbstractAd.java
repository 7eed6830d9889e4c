package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for one ad position. It maps ad events to TPF statuses 10030 to 10037 and tags every
 * callback with posId and the subclass's ad type.
 */
abstract class XiaomiAbstractAd {

    String posId;
    static final String TAG = "TPF.XM_Ad";

    void onReady() {
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(10030, "ad ready");
    }

    void onShow() {
        TPFLog.d(TAG, getAdType() + "ad show");
        sendCallback(10031, "ad show");
    }

    void onClick() {
        TPFLog.d(TAG, getAdType() + "ad click");
        sendCallback(10032, "ad click");
    }

    void onComplete() {
        TPFLog.d(TAG, getAdType() + "ad complete");
        sendCallback(10033, "ad complete");
    }

    void onClose() {
        TPFLog.d(TAG, getAdType() + "ad close");
        sendCallback(10035, "ad close");
    }

    void onFail(String errMsg) {
        TPFLog.e(TAG, getAdType() + "ad load fail:" + errMsg);
        sendCallback(10037, errMsg);
    }

    void onError(String errMsg) {
        TPFLog.e(TAG, getAdType() + "ad ad error:" + errMsg);
        sendCallback(10036, errMsg);
    }

    void onReward() {
        TPFLog.d(TAG, posId+" onReward");
        sendCallback(10034, "ad reward");
    }

    /**
     * The result data is null, so AdId and AdType travel only in the extra JSON.
     */
    private void sendCallback(int status, String desc) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("AdId",posId);
            extra.put("AdType",getAdType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(status,desc,null,extra);
    }

    /**
     * Sent as AdType. The reward video subclass returns 5, the only type XiaomiAdSDK.loadAd
     * accepts.
     */
    abstract int getAdType();

    public abstract void loadAd(TPFSdkInfo sdkInfo);

    public abstract void showAd();

    public abstract void destroy();
}
