package com.telvonix.sdk;

import android.app.Application;

import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.util.TPFUtil;

/**
 * The Xiaomi channel's application listener: starts the Xiaomi game center SDK in the main
 * process.
 */
public class XiaoMiProxyApplication extends TPFDefaultApplicationListener {

    @Override
    public void onCreate(Application application) {
        if (TPFUtil.isMainProcess(application)) {
            XiaoMiSDK.getInstance().init(TPFSdk.getInstance().getTpfConfig(), application);
        }
    }
}
