/*
 * Declares two joinQQGroup overloads, one taking TPFSdkInfo options.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IQQ extends IFacade {
    /*
     * 加入QQ群
     * */
    boolean joinQQGroup();
    /*
     * 加入QQ群
     * */
    boolean joinQQGroup( TPFSdkInfo configs);
}
