/*
 * Wraps a Xiaomi reward video for one AdId. loadAd builds the loader and its config on first use,
 * choosing video orientation from the SDK's tpf_orientation setting, and stores the loaded ad.
 * showAd attaches an interaction listener and shows the ad. Load errors, playback errors and close
 * all call destroy, which drops the loaded ad, so each show after one of these needs a fresh load
 * while the loader itself is reused.
 */
package com.telvonix.sdk.ad;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaomiRewardVideoAdImpl extends XiaomiAbstractAd{

    private MMAdRewardVideo mRewardVideo;
    private MMRewardVideoAd mRewardVideoAd;
    private MMAdConfig adConfig;

    XiaomiRewardVideoAdImpl(String posId) {
        this.posId = posId;
    }

    public void loadAd(final TPFSdkInfo info) {
        // Loader and config are created once and reused by reloads, so orientation is read only on
        // the first load.
        if(null == mRewardVideo) {
            mRewardVideo = new MMAdRewardVideo(TPFSdk.getInstance().getContext(), posId);
            mRewardVideo.onCreate();

            adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.userId = "";
            adConfig.setRewardVideoActivity(TPFSdk.getInstance().getContext());

            String orientation = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_orientation");
            // Only the exact string "landscape" selects horizontal; any other value, including a
            // missing one, gives vertical.
            adConfig.videoOrientation = "landscape".equals(orientation) ?
                    MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }

        mRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // The ad is stored before onReady, so a show from the ready result finds it.
                mRewardVideoAd = mmRewardVideoAd;
                onReady(info);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                TPFLog.e("TPF.XM_Ad", "code=" + mmAdError.errorCode + ",msg=" + mmAdError.errorMessage);
                onFail(mmAdError.errorMessage, mmAdError.errorCode, info);
                // Drops any earlier loaded ad, so a show after a failed load reports "ad not
                // ready".
                destroy();
            }
        });
    }

    public void showAd(final TPFSdkInfo info) {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    onShow(info);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    onClick(info);
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    TPFLog.e("TPF.XM_Ad", "code=" + mmAdError.errorCode + ",msg=" + mmAdError.errorMessage);
                    onError(mmAdError.errorMessage, mmAdError.errorCode, info);
                    destroy();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    onComplete(info);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    onClose(info);
                    // Reports the close, then clears the ad so a new load is needed before the
                    // next show.
                    destroy();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    // The reward is reported separately from video completion, and its details are
                    // not forwarded.
                    onReward(info);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    TPFLog.d("TPF.XM_Ad", "onAdVideoSkipped");
                }
            });

            mRewardVideoAd.showAd(TPFSdk.getInstance().getContext());
        } else {
            // Reached before any load, or after a close or an error has cleared the ad.
            onError("ad not ready", -1, info);
        }
    }

    public void destroy(){
        // Only the ad is dropped; the loader and config stay for the next load.
        mRewardVideoAd = null;
    }
    @Override
    int getAdType() {
        return TPFDefine.TPF_AD_TYPE_VIDEO;
    }

}
