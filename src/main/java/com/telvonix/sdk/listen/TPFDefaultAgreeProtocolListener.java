package com.telvonix.sdk.listen;

/**
 * Called once the user has agreed to the privacy protocol (at once when it is already agreed).
 */
public class TPFDefaultAgreeProtocolListener {

    public void onAgree() {
    }
}
