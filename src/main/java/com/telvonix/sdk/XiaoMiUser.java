/*
 * Exposes Xiaomi account features to the TPF user facade by forwarding each call to the XiaoMiSDK
 * singleton. The constructor hooks the activity's lifecycle into the Xiaomi SDK.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.util.TPFUtil;

public class XiaoMiUser extends TPFDefaultUser {

    /**
     * isSupportMethod answers true only for names in this list. realNameRegister is not listed and
     * answers with an unable status if called.
     */
    private String[] supportedMethods = new String[]{
            "login",
            "submitExtraData",
            "exit",
            "queryAntiAddiction",
            "realNameVerify"
    };

    public XiaoMiUser(Activity activity) {
        super(activity);
        // Registers the listener that passes this activity's create and destroy events to
        // MiCommplatform.
        XiaoMiSDK.getInstance().initActivity(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFUtil.contain(supportedMethods, methodName);
    }

    @Override
    public boolean login() {
        return XiaoMiSDK.getInstance().login();
    }

    @Override
    public void loginCallback(TPFSdkInfo sdkInfo) {
        XiaoMiSDK.getInstance().loginCallback(sdkInfo);
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo sdkInfo) {
        return XiaoMiSDK.getInstance().submitExtraData(sdkInfo);
    }

    @Override
    public boolean exit() {
        return XiaoMiSDK.getInstance().exit();
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo sdkInfo) {
        // Real-name registration is not offered: it reports TPFCODE_REAL_NAME_UNABLE with null
        // info and still returns true.
        TPFSdk.getInstance().onRealNameVerify(TPFCode.TPFCODE_REAL_NAME_UNABLE,"unable",null);
        return true;
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo sdkInfo) {
        return XiaoMiSDK.getInstance().queryAntiAddiction(sdkInfo);
    }
}
