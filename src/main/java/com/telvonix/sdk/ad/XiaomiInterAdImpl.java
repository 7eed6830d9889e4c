/*
 * Wraps a Xiaomi full-screen interstitial for one AdId. loadAd builds the loader and its fixed
 * config on first use and stores the ad passed to the load callback. showAd attaches an
 * interaction listener to that ad and shows it on the SDK context, forwarding shown, click,
 * video-complete and close events to the base class callbacks. destroy drops only the loader, so
 * the next load builds a new one while the stored ad stays.
 */
package com.telvonix.sdk.ad;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class XiaomiInterAdImpl extends XiaomiAbstractAd{

    private static final String TAG = "TPF.XM_Ad.INTER";

    private MMAdFullScreenInterstitial mAdInterstitial;
    private MMFullScreenInterstitialAd mInterstitialAd;
    private MMAdConfig adConfig;

    public XiaomiInterAdImpl(String posId) {
        this.posId = posId;

    }
    public void loadAd(final TPFSdkInfo info) {
        // Built once; later loads reuse the loader and this config.
        if(null == mAdInterstitial) {
            mAdInterstitial = new MMAdFullScreenInterstitial(TPFSdk.getInstance().getContext(),posId);
            mAdInterstitial.onCreate();

            adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewHeight = 450;
            adConfig.viewWidth = 300;
            adConfig.setInsertActivity(TPFSdk.getInstance().getContext());
        }
        mAdInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                TPFLog.d(TAG, "onFullScreenInterstitialAdLoaded");
                // A load callback that delivers a null ad is still reported as a load failure.
                if (ad == null) {
                    onFail("no ad", -1, info);
                } else {
                    mInterstitialAd = ad;
                    onReady(info);
                }
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                TPFLog.e(TAG, mmAdError.errorCode + ": " + mmAdError.errorMessage);
                onFail("onInsertAdLoadError:" + mmAdError.errorMessage, mmAdError.errorCode, info);
            }
        });
    }

    public void showAd(final TPFSdkInfo info) {
        if (mInterstitialAd != null) {
            // The listener is attached before showAd so it is already in place when the ad is
            // displayed.
            mInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    onShow(info);
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    onClick(info);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    onComplete(info);
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    onClose(info);
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    // Skips are only logged; no callback reaches the base class.
                    TPFLog.d(TAG, "onAdVideoSkipped");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                    // Render failures go through onFail, the same path as load errors, not
                    // onError.
                    onFail("onAdRenderFail:" + errMsg, errCode, info);
                }
            });
            mInterstitialAd.showAd(TPFSdk.getInstance().getContext());
        } else {
            // Showing before a successful load reports an error through onError.
            onError("no ad, mInterstitialAd is null", -1, info);
        }
    }

    /**
     * Clears only the loader reference; the loaded ad is kept, so showAd still finds it after
     * destroy.
     */
    public void destroy(){
        if (mAdInterstitial != null){
            mAdInterstitial = null;
        }
    }
    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_INTERSTITIAL;
    }

}
