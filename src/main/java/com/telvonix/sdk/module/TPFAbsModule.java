package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacadeRegistry;
import com.telvonix.sdk.facade.IFacade;

/**
 * A module forwards to the facade that the registry builds for its type; with no facade
 * configured for the type, no method is supported.
 */
public abstract class TPFAbsModule<T extends IFacade> {

    protected T mFacade;

    /**
     * Builds the facade anew from the loaded facade config.
     */
    @SuppressWarnings("unchecked")
    public void init() {
        mFacade = (T) TPFFacadeRegistry.getInstance().createFacade(getType());
    }

    public boolean isSupportMethod(String methodName) {
        return mFacade != null && mFacade.isSupportMethod(methodName);
    }

    /**
     * The facade type, one of TPFDefine.FACADE_TYPE_*.
     */
    protected abstract int getType();
}
