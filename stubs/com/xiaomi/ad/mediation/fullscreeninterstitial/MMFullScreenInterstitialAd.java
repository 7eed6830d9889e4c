/* Stand-in for a loaded interstitial: shown, it plays through and closes. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMFullScreenInterstitialAd {

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Activity ignored and nothing drawn, unlike the Xiaomi SDK's full-screen ad; no click, skip
     * or render failure is ever reported.
     */
    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        final MMFullScreenInterstitialAd ad = this;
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
                l.onAdClosed(ad);
            }
        });
    }
}
