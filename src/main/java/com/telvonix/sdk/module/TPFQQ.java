/*
 * Singleton front for a QQ facade that offers joining a group. Both methods check support, then
 * post the facade call to the main thread through TPFSdk.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.IQQ;

public final class TPFQQ extends TPFAbsModule<IQQ> {

    private static TPFQQ instance;

    /**
     * Both overloads below are gated by this single name.
     */
    public static final String METHOD_NAME_ADD_GROUP = "joinQQGroup";

    public static TPFQQ getInstance() {
        if (instance == null) {
            synchronized (TPFShare.class) {
                if (instance == null) {
                    instance = new TPFQQ();
                }
            }
        }

        return instance;
    }

    private TPFQQ() {
        super();
    }

    /**
     * Returns true once the task is posted and false when unsupported. The join itself runs later
     * on the main thread.
     */
    public boolean joinQQGroup(final TPFSdkInfo info) {
        if (isSupportMethod(METHOD_NAME_ADD_GROUP)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.joinQQGroup(info);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * No-argument variant, gated by the same method name as the overload above.
     */
    public boolean joinQQGroup() {
        if (isSupportMethod(METHOD_NAME_ADD_GROUP)) {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    mFacade.joinQQGroup();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_PLUGIN_QQ;
    }
}
