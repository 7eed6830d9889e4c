package com.telvonix.sdk.listen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle as TPFSdk hands it on to the channel. Subclasses are named in
 * tpf_sdk.config under TPF_PROXY_APPLICATION_NAME and built by reflection.
 */
public class TPFDefaultApplicationListener {

    public void attachBaseContext(Application application, Context base) {
    }

    public void onCreate(Application application) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onLowMemory(Application application) {
    }

    public void onTrimMemory(Application application, int level) {
    }
}
