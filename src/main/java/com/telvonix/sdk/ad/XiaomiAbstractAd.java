package com.telvonix.sdk.ad;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for ad-type handlers that turns ad lifecycle events into SDK ad results. Subclasses supply
 * loading, showing, destruction and getAdType, set posId, and call the on* helpers, each of which
 * logs and goes through sendCallback to TPFSdk.onAdResult with an event code. Success events send
 * error code 0 and a fixed message, while onFail and onError pass through the caller's message and
 * code.
 */
abstract class XiaomiAbstractAd {

    static final String TAG = "TPF.XM_Ad";

    /**
     * Ad position id copied into every result as AdId; nothing in this class assigns it.
     */
    String posId;

    public abstract void showAd(TPFSdkInfo params);

    public abstract void loadAd(TPFSdkInfo params);

    /**
     * 关闭广告
     */
    public void close(TPFSdkInfo params) {
    }

    public abstract void destroy();

    abstract int getAdType();

    void onReady(TPFSdkInfo params) {
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(TPFCode.TPFCODE_AD_READY, "ad ready", 0, params);
    }

    void onShow(TPFSdkInfo params) {
        TPFLog.d(TAG, getAdType() + "ad show");
        sendCallback(TPFCode.TPFCODE_AD_SHOW, "ad show", 0, params);
    }

    void onClick(TPFSdkInfo params) {
        TPFLog.d(TAG, getAdType() + "ad click");
        sendCallback(TPFCode.TPFCODE_AD_CLICK, "ad click", 0, params);
    }

    void onComplete(TPFSdkInfo params) {
        TPFLog.d(TAG, getAdType() + "ad complete");
        sendCallback(TPFCode.TPFCODE_AD_COMPLETE, "ad complete", 0, params);
    }

    void onClose(TPFSdkInfo params) {
        TPFLog.d(TAG, getAdType() + "ad close");
        sendCallback(TPFCode.TPFCODE_AD_CLOSE, "ad close", 0, params);
    }

    void onFail(String msg, int errCode, TPFSdkInfo params) {
        TPFLog.e(TAG, getAdType() + "ad load fail:" + msg);
        sendCallback(TPFCode.TPFCODE_AD_FAILED, msg, errCode, params);
    }

    void onError(String msg, int errCode, TPFSdkInfo params) {
        TPFLog.e(TAG, getAdType() + "ad ad error:" + msg);
        sendCallback(TPFCode.TPFCODE_AD_ERROR, msg, errCode, params);
    }

    void onReward(TPFSdkInfo params) {
        TPFLog.d(TAG, posId + " onReward");
        sendCallback(TPFCode.TPFCODE_AD_REWARD, "ad reward", 0, params);
    }

    /**
     * params must be non-null because its CpExtra is read. Error code and message go both into
     * info as strings and into saveExtra, which also carries the ad type; onFail("timeout", 3, p)
     * sends SdkErrCode "3" in info and 3 in saveExtra.
     */
    private void sendCallback(int eventCode, String msg, int errCode, TPFSdkInfo params) {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("SdkErrCode", Integer.toString(errCode));
        info.put("SdkErrMsg", msg);
        JSONObject saveExtra = new JSONObject();
        try {
            saveExtra.put("AdId", posId);
            saveExtra.put("AdType", getAdType());
            saveExtra.put("AdResult", msg);
            saveExtra.put("SdkErrCode", errCode);
            saveExtra.put("CpExtra", params.getString("CpExtra"));
        } catch (JSONException e) {
            // After a JSONException the partly filled saveExtra is still sent.
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(eventCode, msg, info, saveExtra);
    }
}
