package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFCode;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IUser;
import com.telvonix.sdk.net.login.TPFLogin;

/**
 * User module (type 1): sign-in, logout, exit and real-name, through the channel's user facade.
 */
public final class TPFUser extends TPFAbsModule<IUser> {

    private static TPFUser instance;

    public static TPFUser getInstance() {
        if (instance == null) {
            synchronized (TPFUser.class) {
                if (instance == null) {
                    instance = new TPFUser();
                }
            }
        }
        return instance;
    }

    private TPFUser() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_USER;
    }

    /**
     * Starts the login track (a new log id), then the channel's sign-in.
     */
    public boolean login() {
        TPFLogin.getInstance().startLoginTrack();
        return isSupportMethod("login") && mFacade.login();
    }

    /**
     * The channel auth result goes to the facade whether or not it lists loginCallback.
     */
    public void loginCallback(TPFSdkInfo sdkInfo) {
        if (mFacade != null) {
            mFacade.loginCallback(sdkInfo);
        }
    }

    /**
     * A channel without its own logout logs out at once with code 8.
     */
    public boolean logout() {
        if (isSupportMethod("logout")) {
            return mFacade.logout();
        }
        TPFSdk.getInstance().onLogoutResult(TPFCode.TPFCODE_LOGOUT_SUCCESS, "success", new TPFSdkInfo());
        return true;
    }

    public boolean exit() {
        return isSupportMethod("exit") && mFacade.exit();
    }

    public boolean realNameVerify(TPFSdkInfo sdkInfo) {
        return isSupportMethod("realNameVerify") && mFacade.realNameRegister(sdkInfo);
    }

    public boolean queryAntiAddiction(TPFSdkInfo sdkInfo) {
        return isSupportMethod("queryAntiAddiction") && mFacade.queryAntiAddiction(sdkInfo);
    }
}
