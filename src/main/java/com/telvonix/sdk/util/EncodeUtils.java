package com.telvonix.sdk.util;

import android.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * Standard Base64 on one line, with padding.
     */
    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
