/*
 * Declares ad-attribution event hooks, each receiving its data as a TPFSdkInfo and returning a
 * boolean.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAdAnalytics extends IFacade {
    boolean register(final TPFSdkInfo configs);
    boolean login(final TPFSdkInfo configs);
    boolean order(final TPFSdkInfo configs);
    boolean pay(final TPFSdkInfo configs);
}
