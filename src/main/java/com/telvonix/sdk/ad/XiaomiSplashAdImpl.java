/*
 * Loads and shows one splash ad position through the mediation SDK and reports ready, fail, show,
 * click, error and close through the base-class callbacks. loadAd builds the loader once and keeps
 * the loaded ad. showAd uses that ad up, makes the container visible and attaches the interaction
 * listener. next tears down the container and reports close. mShowInfo marks a show in progress,
 * and clearing it in next means a skip followed by a dismiss reports close only once.
 */
package com.telvonix.sdk.ad;

import android.view.View;
import android.view.ViewGroup;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.splashad.MMSplashAd;

/**
 * Splash ad for one position, shown in the shared splash container. canJump is false while the
 * activity is paused, so a splash dismissed then (the user is on the ad's page) ends on the next
 * resume instead.
 */
public class XiaomiSplashAdImpl extends XiaomiAbstractAd {

    private static final String TAG = "TPF.XM_Ad.SPLASH";

    private final ViewGroup mSplashContainer;
    private MMAdSplash mAdSplash;
    private MMSplashAd mSplashAd;
    private MMAdConfig adConfig;
    private TPFSdkInfo mShowInfo;
    private boolean canJump = false;

    XiaomiSplashAdImpl(String posId, ViewGroup splashContainer) {
        this.posId = posId;
        mSplashContainer = splashContainer;
    }

    @Override
    public void loadAd(final TPFSdkInfo info) {
        // The loader and config are built on the first load only, from the activity TPFSdk holds
        // at that moment, so TPFSdk.init must already have run; later loads reuse both.
        if (null == mAdSplash) {
            mAdSplash = new MMAdSplash(TPFSdk.getInstance().getContext(), posId);
            mAdSplash.onCreate();

            adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.setSplashActivity(TPFSdk.getInstance().getContext());
            adConfig.setSplashContainer(mSplashContainer);
        }
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdListener() {
            @Override
            public void onSplashAdLoaded(MMSplashAd ad) {
                // Kept until showAd uses it; a later successful load overwrites it.
                mSplashAd = ad;
                onReady(info);
            }

            @Override
            public void onSplashAdLoadError(MMAdError mmAdError) {
                TPFLog.e(TAG, mmAdError.errorCode + ": " + mmAdError.errorMessage);
                onFail(mmAdError.errorMessage, mmAdError.errorCode, info);
            }
        });
    }

    @Override
    public void showAd(final TPFSdkInfo info) {
        // Showing with no loaded ad, including a second show after a single load, reports an error
        // with code -1 instead of throwing.
        if (mSplashAd == null) {
            onError("splash ad not ready", -1, info);
            return;
        }
        // Stored so next can report close for this show; next does nothing while this is null.
        mShowInfo = info;
        // Set to true on show, so a dismiss that arrives while the activity stays in front ends
        // the splash at once.
        canJump = true;
        mSplashContainer.setVisibility(View.VISIBLE);
        mSplashAd.show(mSplashContainer, new MMSplashAd.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                onShow(info);
            }

            @Override
            public void onAdClick() {
                onClick(info);
            }

            @Override
            public void onAdSkip() {
                next();
            }

            @Override
            public void onAdDismissed() {
                // When canJump is false, the dismiss only flips it back to true, and the close
                // waits for a later call to next.
                if (canJump) {
                    next();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdRenderFail(int errCode, String errMsg) {
                onError("onAdRenderFail: " + errMsg, errCode, info);
                // A render failure reports the error and still closes, so the container does not
                // stay visible.
                next();
            }
        });
        // The shown ad is spent; another show needs a new load.
        mSplashAd = null;
    }

    /**
     * Ends the splash on show: the container is emptied and hidden and the close is reported.
     */
    void next() {
        if (mShowInfo == null) {
            return;
        }
        // The container is cleared first. mShowInfo is then reset before close is reported, so a
        // further skip or dismiss for the same show finds it null and returns.
        mSplashContainer.removeAllViews();
        mSplashContainer.setVisibility(View.GONE);
        TPFSdkInfo info = mShowInfo;
        mShowInfo = null;
        onClose(info);
    }

    void setCanJump(boolean canJump) {
        this.canJump = canJump;
    }

    boolean getCanJump() {
        return canJump;
    }

    @Override
    public void destroy() {
        mSplashContainer.removeAllViews();
        mSplashContainer.setVisibility(View.GONE);
        mSplashAd = null;
        // Clearing mShowInfo means a dismiss arriving after destroy reports no close.
        mShowInfo = null;
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_SPLASH;
    }
}
