package com.telvonix.sdk.unity;

/**
 * Receives every SDK result for the engine: name is the callback (OnLoginResult, ...) and message
 * its JSON.
 */
public interface ITPFListener {
    void sendCallback(String name, String message);
}
