/*
 * Declares key-value game data storage: saves take a TPFSdkInfo and a user id, removal and query
 * take varargs keys.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.constant.TPFSdkInfo;

public interface IStorage extends IFacade {
    boolean kvSaveGameInfo(final TPFSdkInfo configs, long userId);
    boolean kvBatchSaveGameInfo(final TPFSdkInfo configs, long userId);
    boolean kvRemoveGameInfo(final String... key);
    boolean kvQueryGameInfo(final String... key);
}
