/*
 * Forwards every application-level callback it overrides (base context attachment, creation,
 * configuration change, low memory and memory trimming) to the SDK singleton, always after the
 * superclass has handled it.
 */
package com.renvitix.tpfbridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.telvonix.sdk.unity.TPFUnitySdk;

public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate below, so the SDK sees the base context before its application
        // onCreate hook is called.
        TPFUnitySdk.getInstance().onAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TPFUnitySdk.getInstance().onCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TPFUnitySdk.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        TPFUnitySdk.getInstance().onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        TPFUnitySdk.getInstance().onTrimMemory(this, level);
    }

}
