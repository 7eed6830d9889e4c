/*
 * Singleton front for a key-value storage facade. Save, batch save, query and remove calls are
 * forwarded synchronously after isSupportMethod accepts the method name. Each call returns the
 * facade's boolean, or false when unsupported. The expiry value and key arrays are passed through
 * unchanged.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IStorage;

/**
 * Description： 本地保存数据
 */
public class TPFKVStorage extends TPFAbsModule<IStorage> {

    /**
     * Set once by getInstance under a lock on this class.
     */
    private static TPFKVStorage instance;

    private TPFKVStorage() {

    }

    public static TPFKVStorage getInstance() {
        if (instance == null) {
            synchronized (TPFKVStorage.class) {
                if (instance == null) {
                    instance = new TPFKVStorage();
                }
            }
        }
        return instance;
    }

    /**
     * These names are checked before each facade call.
     */
    public static final String METHOD_NAME_SAVE_GAMEINFO = "kvSaveGameInfo";
    public static final String METHOD_NAME_BATCHSAVE_GAMEINFO = "kvBatchSaveGameInfo";
    public static final String METHOD_NAME_QUERY_GAMEINFO = "kvQueryGameInfo";
    public static final String METHOD_NAME_REMOVE_GAMEINFO = "kvRemoveGameInfo";//KEY移除

    /**
     * Runs on the caller's thread, unlike TPFAd, so the return value is the facade's own result.
     */
    public boolean kvSaveGameInfo(TPFSdkInfo bundleInfo, long expires_time) {
        if (isSupportMethod(METHOD_NAME_SAVE_GAMEINFO)) {
            return mFacade.kvSaveGameInfo(bundleInfo, expires_time);
        } else {
            return false;
        }
    }

    public boolean kvBatchSaveGameInfo(TPFSdkInfo bundleInfo, long expires_time) {
        if (isSupportMethod(METHOD_NAME_BATCHSAVE_GAMEINFO)) {
            return mFacade.kvBatchSaveGameInfo(bundleInfo, expires_time);
        } else {
            return false;
        }
    }

    /**
     * Varargs keys are handed to the facade as one array. A call with no keys passes an empty
     * array.
     */
    public boolean kvQueryGameInfo(String... keys) {
        if (isSupportMethod(METHOD_NAME_QUERY_GAMEINFO)) {
            return mFacade.kvQueryGameInfo(keys);
        } else {
            return false;
        }
    }

    /**
     * Returns false without a facade call when removal is unsupported.
     */
    public boolean kvRemoveGameInfo(String... keys) {
        if (isSupportMethod(METHOD_NAME_REMOVE_GAMEINFO)) {
            return mFacade.kvRemoveGameInfo(keys);
        } else {
            return false;
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_KVStorage;
    }
}
