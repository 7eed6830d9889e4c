/*
 * Stand-in for Unity's UnityPlayer: the game's view is an empty FrameLayout, and a message sent to
 * the game is printed and recorded.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    private static final List<String[]> SENT = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Every message the game received so far, each {gameObject, method, message}.
     */
    public static synchronized List<String[]> sentMessages() {
        return new ArrayList<>(SENT);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (UnityPlayer.class) {
            SENT.add(new String[]{gameObject, method, message});
        }
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
