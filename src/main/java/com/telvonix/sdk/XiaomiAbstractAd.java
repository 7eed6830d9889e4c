/*
 * Base for Xiaomi ad wrappers. Subclasses call the on* hooks from their SDK listeners, and each
 * hook logs and reports one TPFCode ad status to TPFSdk. The report carries an extra JSON holding
 * posId as AdId and the subclass's getAdType value. Subclasses set posId, supply the type, and
 * implement load, show and destroy.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

abstract class XiaomiAbstractAd {

    /**
     * Placement id, set by the subclass constructor and sent as AdId in every status report.
     */
    String posId;
    static final String TAG = "TPF.XM_Ad";

    void onReady() {
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(TPFCode.TPFCODE_AD_READY, "ad ready");
    }

    void onShow() {
        TPFLog.d(TAG, getAdType() + "ad show");
        sendCallback(TPFCode.TPFCODE_AD_SHOW, "ad show");
    }

    void onClick() {
        TPFLog.d(TAG, getAdType() + "ad click");
        sendCallback(TPFCode.TPFCODE_AD_CLICK, "ad click");
    }

    void onComplete() {
        TPFLog.d(TAG, getAdType() + "ad complete");
        sendCallback(TPFCode.TPFCODE_AD_COMPLETE, "ad complete");
    }

    void onClose() {
        TPFLog.d(TAG, getAdType() + "ad close");
        sendCallback(TPFCode.TPFCODE_AD_CLOSE, "ad close");
    }

    void onFail(String errMsg) {
        TPFLog.e(TAG, getAdType() + "ad load fail:" + errMsg);
        sendCallback(TPFCode.TPFCODE_AD_FAILED, errMsg);
    }

    void onError(String errMsg) {
        TPFLog.e(TAG, getAdType() + "ad ad error:" + errMsg);
        sendCallback(TPFCode.TPFCODE_AD_ERROR, errMsg);
    }

    void onReward() {
        // Unlike the other hooks, this one logs posId rather than the ad type.
        TPFLog.d(TAG, posId+" onReward");
        sendCallback(TPFCode.TPFCODE_AD_REWARD, "ad reward");
    }

    /**
     * The info argument is null, so only the extra JSON identifies which ad the status belongs to.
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

    abstract int getAdType();

    public abstract void loadAd(TPFSdkInfo sdkInfo);

    public abstract void showAd();

    public abstract void destroy();
}
