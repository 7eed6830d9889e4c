package com.telvonix.sdk.util.cutout.phone;

import android.content.Context;

/**
 * One maker's way of finding the screen's notch.
 */
public abstract class NotchesPhoneBase {

    public abstract boolean hasNotch(Context context);

    /**
     * {top inset, 0} where known, otherwise a negative pair.
     */
    public abstract int[] getNotchSize(Context context);
}
