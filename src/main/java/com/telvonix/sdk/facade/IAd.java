/*
 * Declares ad lifecycle operations, all but click keyed by an int type, each taking TPFSdkInfo
 * options and answering boolean.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAd extends IFacade {

    boolean loadAd(int type, final TPFSdkInfo configs);

    boolean showAd(int type, final TPFSdkInfo configs);

    boolean clickAd(final TPFSdkInfo configs);

    boolean closeAd(int type, final TPFSdkInfo configs);

    boolean destroyAd(int type, final TPFSdkInfo configs);
}
