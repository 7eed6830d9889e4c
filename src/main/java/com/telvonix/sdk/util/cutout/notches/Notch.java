/*
 * Picks a device-specific cutout detector once, keeps it in static fields, and uses it to answer
 * whether the screen has a notch and how large it is. initManufacture resolves the manufacturer:
 * from Android 9 on the name becomes Google, and below that Build.MANUFACTURER is upper-cased and
 * matched against ManufactureName. initPhone builds the phone object from that name, and both
 * public queries go through it. Sizes come back as two-int arrays, where a first element of -1
 * means no usable height.
 */
package com.telvonix.sdk.util.cutout.notches;

import android.content.Context;
import android.os.Build;

import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.cutout.phone.NotchesPhoneBase;

public class Notch {
    private static final String TAG = Notch.class.getSimpleName();
    /**
     * Created lazily with double-checked locking; volatile ensures other threads never see a
     * half-built instance.
     */
    private static volatile Notch sInstance = null;

    /**
     * None means not yet resolved, Worse means resolution failed, and any other value is the
     * cached result shared by every caller.
     */
    private static ManufactureName manufactureName = ManufactureName.None;
    private static NotchesPhoneBase phone = null;
    private static final int ANDROID_P = Build.VERSION_CODES.P;

    public static Notch getInstance() {
        if (sInstance == null) {
            synchronized (Notch.class) {
                if (sInstance == null) {
                    sInstance = new Notch();
                }
            }
        }
        return sInstance;
    }

    private boolean initManufacture() {
        // Worse is remembered, so an unmatched manufacturer fails fast instead of being parsed
        // again on each call.
        if (manufactureName.equals(ManufactureName.Worse)) {
            return false;
        }

        if (!manufactureName.equals(ManufactureName.None)) {
            return true;
        }

        boolean valueOf;

        if (Build.VERSION.SDK_INT >= ANDROID_P) {
            manufactureName = ManufactureName.Google;
            return true;
        }

        try {
            // The upper-cased string must equal a constant name exactly; any mismatch throws and
            // lands in the catch, which records Worse.
            manufactureName = ManufactureName.valueOf(Build.MANUFACTURER.toUpperCase());
            valueOf = true;
        } catch (Exception e) {
            valueOf = false;
            manufactureName = ManufactureName.Worse;
        }
        TPFLog.d(TAG, "manufacture=" + manufactureName.name());
        return valueOf;
    }

    private boolean initPhone() {
        // phone stays null after a failed lookup, so each later call retries only the cheap
        // manufacturer check.
        if (phone != null) {
            return true;
        }
        if (!initManufacture()) {
            return false;
        }
        phone = ManufactureName.instantiatePhone(manufactureName);
        return true;
    }


    public boolean isNotchScreen(Context context) {
        if (initPhone()) {
            return phone.hasNotch(context);
        }

        return false;
    }

    public int[] getNotchSize(Context context) {
        // Checking the manufacturer separately lets callers tell an unrecognised vendor (second
        // element -2) apart from a missing notch (-1).
        if (!initManufacture()) {
            //未识别的厂商返回-2
            return new int[]{-1, -2};
        }

        // isNotchScreen also initialises phone, so phone is set before the next line uses it.
        if (isNotchScreen(context)) {
            return phone.getNotchSize(context);
        }

        //非刘海屏或无法识别机型时返回-1
        return new int[]{-1, -1};
    }


}
