package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IFacade;

/**
 * Share module (type 4); this build configures no share facade.
 */
public final class TPFShare extends TPFAbsModule<IFacade> {

    private TPFShare() {
        super();
    }

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_SHARE;
    }
}
