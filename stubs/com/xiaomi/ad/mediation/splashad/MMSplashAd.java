/* Stand-in for a loaded splash: shown, a placeholder fills the container until it is dismissed. */
package com.xiaomi.ad.mediation.splashad;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMSplashAd {

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String errMsg);
    }

    /**
     * Never reports click, skip or render failure; the Xiaomi SDK does.
     */
    public void show(ViewGroup container, final SplashAdInteractionListener listener) {
        StubAdPlayer.placeholder(container, StubAdPlayer.SPLASH_COLOR);
        StubAdPlayer.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        StubAdPlayer.postPlayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
    }
}
