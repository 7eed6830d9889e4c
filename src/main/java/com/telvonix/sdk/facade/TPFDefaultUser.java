package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Base of the channel user facades. The activity is ignored and every call reports that it was not
 * handled, except loginCallback, which hands the server's verdict on unchanged.
 */
public class TPFDefaultUser implements IUser {

    public TPFDefaultUser(Activity activity) {
    }

    @Override
    public boolean login() {
        return false;
    }

    /**
     * ErrorCode is the TPF login code (4 success, 5 failure) that the auth request put in.
     */
    @Override
    public void loginCallback(TPFSdkInfo sdkInfo) {
        TPFSdk.getInstance().onLoginResult(sdkInfo.getInt("ErrorCode"), sdkInfo.getString("SdkErrMsg"), sdkInfo);
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo sdkInfo) {
        return false;
    }

    @Override
    public boolean exit() {
        return false;
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo sdkInfo) {
        return false;
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo sdkInfo) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
