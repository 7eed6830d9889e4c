package com.telvonix.sdk.facade;

/**
 * Common base of every facade: a module forwards a call only when its facade supports it.
 */
public interface IFacade {
    boolean isSupportMethod(String methodName);
}
