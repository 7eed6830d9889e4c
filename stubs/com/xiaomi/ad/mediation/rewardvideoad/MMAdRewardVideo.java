/* Stand-in for the Xiaomi ad SDK's reward video loader: every load is filled. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(com.xiaomi.ad.mediation.MMAdError error);
    }

    /**
     * Context and position id are ignored; the Xiaomi SDK requests ads for that id.
     */
    public MMAdRewardVideo(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        StubAdPlayer.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
            }
        });
    }
}
