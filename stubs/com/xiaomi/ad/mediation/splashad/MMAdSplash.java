/* Stand-in for the Xiaomi ad SDK's splash loader: every load is filled. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMAdSplash {

    public interface SplashAdListener {
        void onSplashAdLoaded(MMSplashAd ad);

        void onSplashAdLoadError(MMAdError error);
    }

    /**
     * Context and position id are ignored; the Xiaomi SDK loads that position's ads.
     */
    public MMAdSplash(Context context, String posId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdListener listener) {
        StubAdPlayer.post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdLoaded(new MMSplashAd());
            }
        });
    }
}
