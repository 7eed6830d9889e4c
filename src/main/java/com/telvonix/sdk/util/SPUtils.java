/*
 * Wraps one private preferences file named tpf_sdk, opened on the first getInstance from the SDK's
 * application, so the SDK must hold its application by then. put writes with apply, in the
 * background, yet a getString right after it already sees the new value.
 */
package com.telvonix.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvonix.sdk.TPFSdk;

/**
 * The SDK's own shared preferences file.
 */
public final class SPUtils {

    private static volatile SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = TPFSdk.getInstance().getApplication().getSharedPreferences("tpf_sdk", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        // Double-checked locking on the volatile field builds a single instance even when threads
        // race.
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
