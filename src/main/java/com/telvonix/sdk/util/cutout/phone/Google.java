/*
 * Detects and measures the display cutout through the platform WindowInsets API, which gives data
 * only from Android 9 on. hasNotch reads the root insets of the window held by TPFSdk rather than
 * the passed context, and reports true when getDisplayCutout returns a non-null value.
 * getNotchSize casts the passed context to Activity and returns its top safe inset. Every failure
 * path returns [-1, -3].
 */
package com.telvonix.sdk.util.cutout.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.TPFLog;

import java.lang.reflect.Method;

public class Google extends NotchesPhoneBase {

    private static final String TAG = Google.class.getSimpleName();

    @Override
    public int[] getNotchSize(Context context) {
        // Only M is checked here, but getNotchParams repeats the Android 9 check, so 6.0–8.1 still
        // yields [-1, -3]; a context that is not an Activity makes the cast throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getNotchParams((Activity) context);
        }
        TPFLog.e(TAG, "Other Error");
        return new int[]{-1, -3};
    }

    @Override
    public boolean hasNotch(Context context) {
        TPFLog.i(TAG, "enter this");
        // 必须要Android 9.0以上才行
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            TPFLog.e("Google P", "Other Error");
            return false;
        }
        // getRootWindowInsets returns null while the decor view is not attached to a window, so
        // calling this before the window is shown reports no notch.
        WindowInsets windowInsets = TPFSdk.getInstance().getContext().getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            TPFLog.e(TAG, "windowInsets == null");
            return false;
        }
        try {
            // getDisplayCutout is looked up by reflection; any lookup or invoke failure is caught
            // and reported as no notch.
            Class<?> windowInsetsClass = Class.forName("android.view.WindowInsets");
            Method method = windowInsetsClass.getMethod("getDisplayCutout");
            method.setAccessible(true);
            Object displayCutout = method.invoke(windowInsets);
            if (null != displayCutout) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取刘海高度（安全区域距离屏幕顶部的距离）
     */
    public int[] getNotchParams(Activity activity) {

        // 进行判断是否大于9.0，至关重要。如果不这样做，那么当设备为9.0以下的时候，当前所在的方法就会报错。就会造成程序崩溃
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            TPFLog.e(TAG, "未知错误，Android版本过低");
            return new int[]{-1, -3};
        }

        // The same null-insets case as in hasNotch, here tied to the given activity's window.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            TPFLog.e(TAG, "rootWindowInsets为空了");
            return new int[]{-1, -3};
        }

        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (null == displayCutout) {
            return new int[]{-1, -3};
        }
        /*
         * 安全区域距离屏幕左边的距离 SafeInsetLeft
         * 安全区域距离屏幕右部的距离 SafeInsetRight
         * 安全区域距离屏幕顶部的距离 SafeInsetTop
         * 安全区域距离屏幕底部的距离 SafeInsetBottom
         * */
        TPFLog.i("TAG", "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
        TPFLog.i("TAG", "安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
        TPFLog.i("TAG", "安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
        TPFLog.i("TAG", "安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());

        // Only the top inset is used, and 0 marks success in the second slot; for example, a
        // cutout with a top safe inset of 80 px gives [80, 0].
        return new int[]{displayCutout.getSafeInsetTop(), 0};
    }
}
