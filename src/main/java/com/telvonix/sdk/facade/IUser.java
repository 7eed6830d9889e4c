package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Channel user facade (type 1): sign-in, exit and real-name queries.
 */
public interface IUser extends IFacade {

    boolean login();

    void loginCallback(TPFSdkInfo sdkInfo);

    boolean logout();

    boolean submitExtraData(TPFSdkInfo sdkInfo);

    boolean exit();

    boolean realNameRegister(TPFSdkInfo sdkInfo);

    boolean queryAntiAddiction(TPFSdkInfo sdkInfo);
}
