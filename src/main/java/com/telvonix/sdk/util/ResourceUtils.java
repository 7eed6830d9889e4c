/*
 * Looks up the app's resource ids by name through the application the SDK holds, so the SDK must
 * have its application before any lookup, and gives screen sizes in pixels. The screen sizes come
 * from an activity's real display metrics.
 */
package com.telvonix.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.telvonix.sdk.TPFSdk;

/**
 * Resources of the app looked up by name, and screen sizes in pixels.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 0 when the app has no resource of that type and name.
     */
    public static int getResIdByName(String type, String name) {
        Context context = TPFSdk.getInstance().getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableIdByName(String name) {
        return getResIdByName("drawable", name);
    }

    public static int dip2px(float dpValue) {
        // Rounds to the nearest pixel: at density 2.75, 10dp gives 27.5 + 0.5, cast to 28. Uses
        // the system resources, so no context is needed.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole display, system bars included, so the sizes can exceed
        // the area the app draws in.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
