/*
 * Reports a notch when the package manager lists a vendor screen feature; a size is never
 * computed, so getNotchSize always returns [-1, -3].
 */
package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

import com.telvonix.sdk.util.TPFLog;

//刘海屏。自己判断有没有切口，返回一个假的值
public class Oppo extends NotchesPhoneBase {
    private static final String TAG = Oppo.class.getSimpleName();

    @Override
    public int[] getNotchSize(Context context) {
        TPFLog.e(TAG, "暂时没有提供OPPO该机型的适配方案");
        return new int[]{-1, -3};
    }

    @Override
    public boolean hasNotch(Context context) {
        // No notch is reported when the feature string is absent.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
