package com.telvonix.sdk.net;

/**
 * Result of a BaseRequest: the body of a 2xx answer, or the HTTP status (-1 for a transport error)
 * and its message.
 */
public interface TPFHttpCallback {

    void onSuccess(String data);

    void onFailure(int what, String msg);
}
