package com.telvonix.sdk.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One HTTP client for every request of the SDK, so they share its connection pool and threads.
 */
public final class OkHttpUtil {

    private static volatile OkHttpClient client;

    private OkHttpUtil() {
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtil.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
