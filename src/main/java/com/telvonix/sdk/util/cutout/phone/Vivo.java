/*
 * Detects a notch by loading android.util.FtFeature through the context's class loader and calling
 * isFeatureSupport with NOTCH_IN_SCREEN_VIVO_MARK. A size is never computed, so getNotchSize
 * always returns [-1, -3].
 */
package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

import com.telvonix.sdk.util.TPFLog;

import java.lang.reflect.Method;

//刘海屏。自己判断有没有切口，返回一个假的值
public class Vivo extends NotchesPhoneBase {

    private static final String TAG = Vivo.class.getSimpleName();
    public static final int NOTCH_IN_SCREEN_VIVO_MARK = 0x00000020;

    @Override
    public int[] getNotchSize(Context context) {
        TPFLog.e(TAG, "暂时没有提供VIVO该机型的适配方案");
        return new int[]{-1, -3};
    }

    @Override
    public boolean hasNotch(Context context) {
        boolean hasNotch = false;
        // A missing class or method, or a null result failing to unbox, is caught and logged,
        // leaving hasNotch false.
        try {
            ClassLoader cl = context.getClassLoader();
            TPFLog.e(TAG, "enter this");
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            TPFLog.e(TAG, "enter this");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            hasNotch = (Boolean) get.invoke(ftFeature, NOTCH_IN_SCREEN_VIVO_MARK);
        } catch (Exception e) {
            TPFLog.e(TAG, e.toString());
        }
        return hasNotch;
    }
}
