/*
 * Routes ad load, show and close requests to the Xiaomi mediation ad library, keeping one holder
 * per AdId in a map. Loads that arrive before the library reports a successful init are queued as
 * runnables and replayed from the init success callback. setActivityListener must run before any
 * splash or banner load, since it creates the two hidden containers those holders draw into; it
 * also registers the lifecycle and agreement listeners, and init starts from the agreement
 * callback. Requests with no holder to handle them are reported straight to the SDK result
 * callback with a JSON extra.
 */
package com.telvonix.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.listen.TPFDefaultAgreeProtocolListener;
import com.telvonix.sdk.util.SPUtils;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

class XiaomiAdSDK{


    private static XiaomiAdSDK instance;
    /**
     * Set only from the init callbacks; loadAd reads it to decide between queueing a request and
     * loading it now.
     */
    private static final AtomicBoolean isInited = new AtomicBoolean(false);
    private static final String TAG = "TPF.XM_AD";

    private ViewGroup mSplashContainer;
    private ViewGroup mBannerContainer;
    /**
     * AdId of the last splash holder created; the pause and resume callbacks look up the splash
     * holder with it.
     */
    private String mCurrentSplashPosId = "";
    /**
     * Deferred loadAd calls; a copy-on-write list lets the init callback iterate while new entries
     * are added.
     */
    private final CopyOnWriteArrayList<Runnable> runnables = new CopyOnWriteArrayList<>();
    /**
     * Keyed by AdId; one holder serves every later load, show and close with that AdId, whatever
     * type the request names.
     */
    private HashMap<String, XiaomiAbstractAd> mAdMap = new HashMap<>();

    private XiaomiAdSDK() {

    }

    static XiaomiAdSDK getInstance() {
        if (null == instance) {
            instance = new XiaomiAdSDK();
        }
        return instance;
    }

    /**
     * Reads AdPersonalized from the config, and a value of 2 defers to the value saved in SPUtils.
     * Personalization is on only when the final value is 0: a config of 2 with nothing saved gives
     * 0 and true, while a config of 1 gives false.
     */
    boolean isOpenAdPersonalized() {
        TPFSdkInfo tpfSdkParam = TPFSdk.getInstance().getTpfConfig();
        int result = tpfSdkParam.getInt("AdPersonalized",0);
        TPFLog.d(TAG, "adPersonalized read from config:" + result );
        if (result == 2) {
            result = SPUtils.getInstance().getInt("AdPersonalized", 0);
            TPFLog.d(TAG, "adPersonalized read from sp:" + result );
        }
        return result == 0;
    }

    void initSdk(TPFSdkInfo tpfSdkParam, Application application) {
        TPFLog.d(TAG, "init xiaomi ad, version:1.8.1");
        MiMoNewSdk.init(application, tpfSdkParam.getString("Xiaomi_Ad_AppId"), "", new MIMOAdSdkConfig.Builder()
                        .setDebug(TPFSdk.getInstance().logDebug())
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        TPFLog.d(TAG, "init onSuccess");
                        isInited.set(true);
                        // Replays queued loads in the order they were added; each one calls loadAd
                        // again, which now passes the init check.
                        for (Runnable runnable : runnables) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        TPFLog.d(TAG, "init onFailed=" + errorCode);
                        // A failed init leaves the queue untouched, so those loads wait for a
                        // later success.
                        isInited.set(false);
                    }
                });
    }

    void setActivityListener(Activity activity) {
        FrameLayout contentView = TPFSdk.getInstance().getContext().findViewById(android.R.id.content);
        // Containers go into the first child of the content view, not the content view itself; the
        // activity parameter is used only to construct them.
        ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);

        mBannerContainer = new FrameLayout(activity);
        mBannerContainer.setVisibility(View.GONE);
        rootView.addView(mBannerContainer);

        // Added after the banner container, so the splash container is drawn above it.
        mSplashContainer = new FrameLayout(activity);
        mSplashContainer.setVisibility(View.GONE);
        rootView.addView(mSplashContainer);

        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onPause() {
                // Clearing the flag on pause keeps the next resume from advancing the splash.
                XiaomiSplashAdImpl splashItem = (XiaomiSplashAdImpl) mAdMap.get(mCurrentSplashPosId);
                if (splashItem != null) {
                    splashItem.setCanJump(false);
                }
            }

            @Override
            public void onResume() {
                XiaomiSplashAdImpl splashItem = (XiaomiSplashAdImpl) mAdMap.get(mCurrentSplashPosId);
                if (splashItem != null) {
                    // next() runs only on a resume with no pause since the previous resume set the
                    // flag; the flag is then set again.
                    if (splashItem.getCanJump()) {
                        splashItem.next();
                    }
                    splashItem.setCanJump(true);
                }
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                for(Map.Entry<String, XiaomiAbstractAd> entry:mAdMap.entrySet()) {
                    entry.getValue().destroy();
                }
                // The holders are bound to this activity's containers; the next activity loads anew.
                mAdMap.clear();
            }
        });

        TPFSdk.getInstance().setAgreeProtocolListener(new TPFDefaultAgreeProtocolListener() {
            @Override
            public void onAgree() {
                Application application = TPFSdk.getInstance().getApplication();
                // Initialization starts here, once the user agrees, using the app's application
                // object and config.
                initSdk(TPFSdk.getInstance().getTpfConfig(), application);
            }
        });
    }

    void loadAd(final int type, final TPFSdkInfo info) {

        final String adId = info.getString("AdId");
        // Before init succeeds, the request is parked and returns with no callback; the runnable
        // keeps type and info as given.
        if (!isInited.get()) {
            runnables.add(new Runnable() {
                @Override
                public void run() {
                    // 延迟处理未初始化前的load请求
                    TPFLog.d(TAG, "处理初始化前的load请求, type:"+type+", info:" + info);
                    loadAd(type, info);
                }
            });
            return;
        }

        // Applied on every load, so a changed saved preference takes effect on the next request.
        MiMoNewSdk.setPersonalizedAdEnabled(isOpenAdPersonalized());

        XiaomiAbstractAd ad = mAdMap.get(adId);
        // An existing holder is reloaded even if this request names a different type.
        if(ad != null) {
            ad.loadAd(info);
            return;
        }

        XiaomiAbstractAd holder;
        switch (type) {
            case TPFDefine.TPF_AD_TYPE_SPLASH:
                // Only creating a splash updates this id, so the lifecycle listener follows the
                // newest splash holder.
                mCurrentSplashPosId = adId;
                holder = new XiaomiSplashAdImpl(adId, mSplashContainer);
                break;

            case TPFDefine.TPF_AD_TYPE_VIDEO:
                holder = new XiaomiRewardVideoAdImpl(adId);
                break;

            case TPFDefine.TPF_AD_TYPE_BANNER:
                holder = new XiaomiBannerAdImpl(adId, mBannerContainer);
                break;

            case TPFDefine.TPF_AD_TYPE_INTERSTITIAL:
                holder = new XiaomiInterAdImpl(adId);
                break;

            // Unknown types get an AD_FAILED callback and no holder is stored, so a later show or
            // close reports a missing ad.
            default:
                sendAdCallback(type, adId, "not support ad", info);
                return;
        }

        // Stored before loading, so a show or close made while the load runs finds the holder.
        mAdMap.put(adId, holder);
        holder.loadAd(info);
    }

    void showAd(int type, TPFSdkInfo info) {

        String adId = info.getString("AdId");
        XiaomiAbstractAd ad = mAdMap.get(adId);
        if(ad != null) {
            ad.showAd(info);
        } else {
            // Reports AD_FAILED with AdResult "no ads" when nothing was loaded for this AdId.
            sendAdCallback(type, adId, "no ads", info);
        }
    }

    void closeAd(int type, TPFSdkInfo info) {

        String adId = info.getString("AdId");
        XiaomiAbstractAd ad = mAdMap.get(adId);
        if(ad != null) {
            ad.close(info);
        } else {
            // Same extra layout as sendAdCallback, but reported as a close failure.
            JSONObject extra = new JSONObject();
            try {
                extra.put("AdId", adId);
                extra.put("AdType", type);
                extra.put("AdResult", "ad not load");
                extra.put("SdkErrCode", -1);
                extra.put("Extra", info.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            TPFSdk.getInstance().onAdResult(TPFCode.TPFCODE_AD_CLOSE_FAILED, "ad not load", null, extra);
        }
    }

    /**
     * Builds the shared failure extra (AdId, type, reason, SdkErrCode -1 and the request info as
     * text), then reports AD_FAILED. A JSONException is only printed, and the callback still goes
     * out with whatever fields were set.
     */
    private void sendAdCallback(int type, String adId, String adResult, TPFSdkInfo info) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("AdId", adId);
            extra.put("AdType", type);
            extra.put("AdResult", adResult);
            extra.put("SdkErrCode", -1);
            extra.put("Extra", info.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFSdk.getInstance().onAdResult(TPFCode.TPFCODE_AD_FAILED, adResult, null, extra);
    }

}
