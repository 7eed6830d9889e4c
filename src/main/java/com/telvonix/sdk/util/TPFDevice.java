package com.telvonix.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.telvonix.sdk.TPFSdk;

import java.util.UUID;

/**
 * Device facts that go with logins, orders and events.
 */
public final class TPFDevice {

    private static final String SP_DEVICE_ID = "tpf_unique_device_id";

    /**
     * Filled by the first getUniqueDeviceId call.
     */
    public static String androidId = "";

    private static String uniqueDeviceId;

    private TPFDevice() {
    }

    /**
     * The MD5 of the Android id, or a random id where the device has none. The id is kept in the
     * SDK preferences, so it stays the same on every call and every start; useCache also keeps it
     * in memory.
     */
    public static synchronized String getUniqueDeviceId(boolean useCache) {
        if (useCache && uniqueDeviceId != null) {
            return uniqueDeviceId;
        }
        Context context = TPFSdk.getInstance().getApplication();
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = SPUtils.getInstance().getString(SP_DEVICE_ID);
        if (TextUtils.isEmpty(id)) {
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : EncryptUtils.encryptMD5ToString(androidId).toLowerCase();
            SPUtils.getInstance().put(SP_DEVICE_ID, id);
        }
        uniqueDeviceId = id;
        return id;
    }

    /**
     * Empty where the app may not read it (READ_PHONE_STATE, or Android 10 and up).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) TPFSdk.getInstance().getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "wifi", "mobile", "none" when offline, or the lower-case type name of another network.
     */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) TPFSdk.getInstance().getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName().toLowerCase();
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
