/*
 * Starts the Xiaomi ad SDK with the TPF config when the application is created, and only in the
 * main process.
 */
package com.telvonix.sdk;

import android.app.Application;

import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.util.TPFUtil;

public class XiaomiAdProxyApplication extends TPFDefaultApplicationListener {

    @Override
    public void onCreate(Application application) {
        if (TPFUtil.isMainProcess(application)) {
            XiaomiAdSDK.getInstance().initSDK(TPFSdk.getInstance().getTpfConfig(), application);
        }
    }
}
