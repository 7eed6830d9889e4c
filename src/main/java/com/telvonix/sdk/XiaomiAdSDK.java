/*
 * Manages Xiaomi ad placements by AdId. initSDK starts MiMoNewSdk with the Xiaomi_Ad_AppId value.
 * loadAd creates one wrapper per AdId on the first request and reuses it afterwards, and showAd
 * shows the cached wrapper. The map is shared by load, show and the activity destroy hook, which
 * destroys every cached ad. Unsupported types, and shows with no cached wrapper, are reported as
 * TPFCODE_AD_FAILED with the AdId and type.
 */
package com.telvonix.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiAdSDK {

    private static XiaomiAdSDK instance;
    private static final String TAG = "TPF.XM_AD";
    /**
     * Keyed by AdId. Nothing here removes entries, so a placement keeps its wrapper after destroy,
     * and a later loadAd reloads that same wrapper.
     */
    private HashMap<String, XiaomiAbstractAd> mAdMap = new HashMap<>();

    private XiaomiAdSDK() {
    }

    static XiaomiAdSDK getInstance() {
        if (instance == null) {
            instance = new XiaomiAdSDK();
        }
        return instance;
    }

    void initSDK(TPFSdkInfo sdkInfo, Application application) {
        MiMoNewSdk.init(application, sdkInfo.getString("Xiaomi_Ad_AppId"), "", new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build());
    }

    void loadAd(int type, TPFSdkInfo sdkInfo) {
        String adId = sdkInfo.getString("AdId");
        // An existing wrapper is reloaded whatever type is passed, so the type only matters on the
        // first load of an AdId.
        XiaomiAbstractAd xiaoMiAd = mAdMap.get(adId);
        if (xiaoMiAd != null) {
            xiaoMiAd.loadAd(sdkInfo);
            return;
        }
        switch (type) {
            // Only the video type gets a wrapper. Other types fail without being stored, so they
            // fail again on every call.
            case TPFDefine.TPF_AD_TYPE_VIDEO: {
                xiaoMiAd = new XiaomiRewardVideoAdImpl(adId);
                mAdMap.put(adId, xiaoMiAd);
                xiaoMiAd.loadAd(sdkInfo);
                break;
            }
            default:
                loadAdFail(type, adId, "not support ad");
                break;
        }
    }

    void showAd(int type, TPFSdkInfo sdkInfo) {
        String adId = sdkInfo.getString("AdId");
        // A cached wrapper is shown even if its load has not finished; the wrapper then reports
        // "ad not ready" itself.
        XiaomiAbstractAd rewardVideoAdManager = mAdMap.get(adId);
        if (rewardVideoAdManager != null) {
            rewardVideoAdManager.showAd();
        } else {
            loadAdFail(type, adId, "no ads");
        }
    }

    private void loadAdFail(int type, String adId, String errMsg) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("AdId", adId);
            extra.put("AdType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(TPFCode.TPFCODE_AD_FAILED, errMsg, null, extra);
    }

    void setActivityListener(final Activity activity) {
        // On create it asks for phone-state and storage permissions; on destroy it destroys every
        // cached ad.
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {

            @Override
            public void onCreate() {
                super.onCreate();
                checkPermission(activity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                for (Map.Entry<String, XiaomiAbstractAd> entry : mAdMap.entrySet()) {
                    XiaomiAbstractAd adManager = entry.getValue();
                    adManager.destroy();
                }
            }
        });
    }

    private void checkPermission(final Activity activity) {
        //权限检查，SDK需要READ_PHONE_STATE和WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请READ_PHONE_STATE和WRITE_EXTERNAL_STORAGE权限
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both permissions are requested together when either one is missing.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 10001);
            }
        }
    }
}
