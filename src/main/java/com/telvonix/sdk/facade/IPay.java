package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Channel pay facade (type 2, and type 7 for the plug-in pay).
 */
public interface IPay extends IFacade {
    boolean pay(TPFSdkInfo sdkInfo);
}
