/*
 * Wraps one Xiaomi reward-video placement. loadAd creates the MMAdRewardVideo loader and its
 * config once, then asks it to load with this object as the listener. The loaded ad is kept until
 * show, and the SDK's load and interaction callbacks are turned into base-class status reports.
 * destroy drops the loaded ad, so after a close, load error or play error a new load is needed
 * before the next show. The reward status goes out when the video completes.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaomiRewardVideoAdImpl extends XiaomiAbstractAd implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {


    /**
     * Created on the first load and reused by later loads.
     */
    private MMAdRewardVideo mRewardVideo;
    /**
     * Null until onRewardVideoAdLoaded, and null again after destroy. showAd checks it.
     */
    private MMRewardVideoAd mRewardVideoAd;
    private MMAdConfig adConfig;

    XiaomiRewardVideoAdImpl(String posId) {
        this.posId = posId;
    }

    @Override
    public void loadAd(TPFSdkInfo sdkInfo) {
        // Loader and config are built only on the first load, so the orientation read then stays
        // for every later load.
        if (mRewardVideo == null) {
            mRewardVideo = new MMAdRewardVideo(TPFSdk.getInstance().getContext(), posId);
            mRewardVideo.onCreate();
            adConfig = new MMAdConfig();
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.userId = "";

            adConfig.setRewardVideoActivity(TPFSdk.getInstance().getContext());

            String orientation = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_orientation");
            // Only "landscape" gives horizontal; any other value, including a missing one, gives
            // vertical.
            adConfig.videoOrientation = "landscape".equals(orientation) ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        mRewardVideo.load(adConfig, this);
    }

    @Override
    public void showAd() {
        // Without a loaded ad, this reports an error status rather than a fail status.
        if (mRewardVideoAd != null) {
            // The listener is set on each show so that this object receives the shown, click,
            // complete and close events.
            mRewardVideoAd.setInteractionListener(this);
            mRewardVideoAd.showAd(TPFSdk.getInstance().getContext());
        } else {
            super.onError("ad not ready");
        }
    }

    @Override
    public void destroy() {
        // Only the loaded ad is dropped; the loader is kept for the next loadAd.
        mRewardVideoAd = null;
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
        super.onReady();
        // Stored so that showAd can play it.
        mRewardVideoAd = mmRewardVideoAd;
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        TPFLog.e(TAG, "code=" + mmAdError.errorCode + ",msg=" + mmAdError.errorMessage);
        super.onFail(mmAdError.errorMessage);
        destroy();
    }

    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        super.onShow();
    }


    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {

    }

    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        super.onClick();
    }

    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        TPFLog.e(TAG, "code=" + mmAdError.errorCode + ",msg=" + mmAdError.errorMessage);
        super.onError(mmAdError.errorMessage);
        destroy();
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        // Complete and reward statuses both go out when the video finishes, in that order.
        super.onComplete();
        super.onReward();
    }

    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        super.onClose();
        // Closing drops the ad, so the placement must be loaded again before the next show.
        destroy();
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        // Skipping only logs. No status is sent, so no reward is reported for a skipped video.
        TPFLog.d(TAG, "onAdVideoSkipped");
    }

    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_VIDEO;
    }
}
