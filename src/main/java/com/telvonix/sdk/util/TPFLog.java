package com.telvonix.sdk.util;

import android.util.Log;

/**
 * SDK log: debug and info lines only once debug is enabled (env setting "debug"), warnings and
 * errors always.
 */
public final class TPFLog {

    private static boolean debug = false;

    private TPFLog() {
    }

    public static void enableDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
