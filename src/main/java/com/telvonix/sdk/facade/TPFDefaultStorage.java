package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * No-op storage implementation: the activity, the data, the user id and the keys are all ignored.
 */
public class TPFDefaultStorage implements IStorage{
    public TPFDefaultStorage(Activity activity) {
    }

    /**
     * 保存数据
     *
     * @param configs 数据
     */
    @Override
    public boolean kvSaveGameInfo(TPFSdkInfo configs, long userId) {
        // Returns false for every call, so nothing is ever saved, removed or queried.
        return false;
    }

    /**
     * 批量保存数据
     *
     * @param configs 数据
     */
    @Override
    public boolean kvBatchSaveGameInfo(TPFSdkInfo configs, long userId) {
        return false;
    }

    /**
     * 删除数据
     *
     * @param key key
     */
    @Override
    public boolean kvRemoveGameInfo(String... key) {
        return false;
    }

    /**
     * 查询数据
     *
     * @param key key
     */
    @Override
    public boolean kvQueryGameInfo(String... key) {
        return false;
    }

    /**
     * 判断是否支持某方法
     *
     * @param name 方法名
     */
    @Override
    public boolean isSupportMethod(String name) {
        // Returns false for every name, so no storage method is reported as supported.
        return false;
    }
}
