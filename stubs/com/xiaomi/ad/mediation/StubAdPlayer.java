/*
 * Part of the Xiaomi ad SDK stand-in (ads are Xiaomi's service and are not rebuilt): every load is
 * filled and every shown ad plays through. Callbacks come on the main thread; an ad's play time
 * passes on the main looper's clock, and a shown ad is a plain coloured placeholder view.
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class StubAdPlayer {

    /** How long a video or splash plays, in ms. */
    public static final long PLAY_MILLIS = 1000;

    /** How long the SDK's init takes, in ms. */
    public static final long INIT_MILLIS = 500;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private StubAdPlayer() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postPlayed(Runnable runnable) {
        HANDLER.postDelayed(runnable, PLAY_MILLIS);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Puts a placeholder of that colour into the container, filling it. */
    public static void placeholder(ViewGroup container, int color) {
        View view = new View(container.getContext());
        view.setBackgroundColor(color);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static final int BANNER_COLOR = Color.rgb(0x2E, 0x7D, 0x32);
    public static final int SPLASH_COLOR = Color.rgb(0x15, 0x65, 0xC0);
}
