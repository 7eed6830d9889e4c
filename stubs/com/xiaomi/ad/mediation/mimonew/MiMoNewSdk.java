/* Stand-in for the Xiaomi ad SDK's entry: init always succeeds, on the main thread after a moment. */
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;

import com.xiaomi.ad.mediation.StubAdPlayer;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    private static String appId;

    public static void init(Application application, String appId, String appName, MIMOAdSdkConfig config) {
        MiMoNewSdk.appId = appId;
    }

    public static void init(Application application, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        init(application, appId, appName, config);
        StubAdPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        }, StubAdPlayer.INIT_MILLIS);
    }

    /** The app id of the last init, or null before any. */
    public static String getAppId() {
        return appId;
    }

    /** The placeholders are the same either way. */
    public static void setPersonalizedAdEnabled(boolean enabled) {
    }
}
