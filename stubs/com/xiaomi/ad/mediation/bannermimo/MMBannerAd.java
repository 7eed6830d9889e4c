/* Stand-in for a loaded banner: shown, a placeholder fills its container until destroyed. */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubAdPlayer;

public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String errMsg);
    }

    private final ViewGroup container;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    /**
     * Never calls onAdClicked, onAdDismissed or onAdRenderFail; the Xiaomi SDK does.
     */
    public void show(final AdBannerActionListener listener) {
        StubAdPlayer.placeholder(container, StubAdPlayer.BANNER_COLOR);
        StubAdPlayer.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
    }

    public void destroy() {
        container.removeAllViews();
    }
}
