/*
 * Declares analytics event reporting with TPFSdkInfo payloads and a boolean result; only logout
 * takes no data.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IAnalytics extends IFacade {
    boolean register(final TPFSdkInfo configs);
    boolean login(final TPFSdkInfo configs);
    boolean pay(final TPFSdkInfo configs);
    boolean customEvent(final TPFSdkInfo configs);
    boolean logout();
}
