/* Stand-in for a loaded reward video: shown, it plays through and rewards. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Activity ignored and nothing drawn, unlike the Xiaomi SDK's video; no click, skip or error
     * is ever reported, so every show rewards.
     */
    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        final MMRewardVideoAd ad = this;
        StubAdPlayer.post(new Runnable() {
            @Override
            public void run() {
                l.onAdShown(ad);
            }
        });
        StubAdPlayer.postPlayed(new Runnable() {
            @Override
            public void run() {
                l.onAdVideoComplete(ad);
                l.onAdReward(ad, new MMAdReward());
                l.onAdClosed(ad);
            }
        });
    }
}
