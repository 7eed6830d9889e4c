/*
 * Declares the IAnalytics events plus an order event, yet extends IFacade directly, so neither
 * type stands for the other.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAnalyticsExtra extends IFacade {
    boolean register(final TPFSdkInfo configs);
    boolean login(final TPFSdkInfo configs);
    boolean pay(final TPFSdkInfo configs);
    boolean order(final TPFSdkInfo configs);
    boolean customEvent(final TPFSdkInfo configs);
    boolean logout();
}
