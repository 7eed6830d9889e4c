/*
 * Drives the MainActivity that AppTestBase provides through exit, device id, signature, clipboard,
 * support queries, ad lifecycle, heartbeat, event retry and the notch. Each test checks what
 * reaches Unity, the Xiaomi stubs, the process shadow and the test data server. Results arrive
 * asynchronously, so tests wait with awaitMessage and awaitEvent and move simulated time with
 * advance and idle. Real sleeps appear only where background sending threads need wall time.
 */
package com.renvitix.tpfbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Process;

import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.cutout.notches.Notch;
import com.xiaomi.ad.mediation.StubAdPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/**
 * Jobs 2, 4, 12 to 15, 17 and 19: exit, device id, signature, clipboard, support queries,
 * lifecycle, event reporting and the notch, from MainActivity as the program starts it.
 */
public class BridgeTest extends AppTestBase {

    /**
     * Scans every message recorded so far and compares element 1, the Unity method name, with the
     * given name; unlike awaitMessage it does not wait, so it shows an absence only for what has
     * already been sent.
     */
    private boolean sentToUnity(String method) {
        for (String[] message : messages()) {
            if (message[1].equals(method)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        assertTrue(activity.exit());
        // Exit's work goes through the main looper, so idle runs it before the finishing and the
        // kill are checked.
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse("the exit result stays with MainActivity", sentToUnity("OnExitResult"));
    }

    @Test
    public void anExitTheDialogCancelsKeepsTheGame() {
        // The Xiaomi stub gives 10002 as its answer to the next exit only, and with that answer
        // the activity must stay alive.
        MiCommplatform.getInstance().answerNextExit(10002);
        assertTrue(activity.exit());
        idle();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theDeviceIdStaysTheSameAndIsTheUserIdBeforeLogin() {
        String deviceId = activity.getDeviceId_2();
        // A second call must give the same string, so the id cannot be made fresh on each call.
        assertEquals(deviceId, activity.getDeviceId_2());
        assertEquals(deviceId, TPFLogin.getInstance().getUserId());
    }

    @Test
    public void signMd5IsTheFirstCertificatesDigest() throws Exception {
        // Any bytes serve as a certificate here; a second signature is added to show that only the
        // first one's digest counts.
        byte[] certificate = {0x30, 0x0A, 0x01, 0x7F};
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.signatures = new Signature[]{new Signature(certificate), new Signature(new byte[]{1})};
        // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; a digest
        // starting with byte 0x0A prints as 0a, not a.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(certificate)));
        assertEquals(expected, activity.getSignMd5Str());
    }

    @Test
    public void clipboardGivesBackTheCopiedText() throws Exception {
        // With nothing on the clipboard the method returns the four-letter string null, not a null
        // reference.
        assertEquals("null", activity.getTextFromClipboard());
        ClipboardManager system = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Text set directly on the system service, as another app would set it, must be read back
        // too.
        system.setPrimaryClip(ClipData.newPlainText("another app", "b"));
        assertEquals("b", activity.getTextFromClipboard());
        activity.copyTextToClipboard("a");
        assertEquals("a", activity.getTextFromClipboard());
    }

    @Test
    public void xiaomiOffersNoStartAuthAndNoAutoPopAuth() {
        assertFalse(activity.isSupportStartAuth());
        assertFalse(activity.isAutoPopAuth());
    }

    @Test
    public void lifecycleReachesTheChannelsListeners() throws Exception {
        assertEquals(activity, MiCommplatform.getInstance().getMainActivity());
        // The ad stub answers loads only once its init delay has passed in simulated time.
        advance(StubAdPlayer.INIT_MILLIS);
        activity.loadAd(1, "{\"AdId\":\"s1\"}");
        activity.loadAd(5, "{\"AdId\":\"r1\"}");
        // Waits for the second OnAdResult, one for each load.
        awaitMessage("OnAdResult", 2);
        activity.showAd(1, "{\"AdId\":\"s1\"}");
        awaitMessage("OnAdResult", 3);

        // A splash that ends while the game is paused closes on the next resume.
        mainController.pause();
        advance(StubAdPlayer.PLAY_MILLIS);
        // Still three messages: nothing reaches Unity while the game is paused.
        assertEquals(3, messages().size());
        mainController.resume();
        assertEquals(10035, awaitMessage("OnAdResult", 4).getInt("code"));

        // Destroy releases the loaded ads and the Xiaomi SDK's activity.
        mainController.pause().stop().destroy();
        assertNull(MiCommplatform.getInstance().getMainActivity());
        activity.showAd(5, "{\"AdId\":\"r1\"}");
        // Showing an ad after destroy still answers Unity, with its own code.
        assertEquals(10037, awaitMessage("OnAdResult", 5).getInt("code"));
    }

    @Test
    public void aLoginStartsTheHeartbeatUntilLogout() throws Exception {
        activity.login("");
        awaitMessage("OnLoginResult");
        // The first heartbeat goes out at login, and each further one needs 60 simulated seconds.
        awaitEvent("heart");
        advance(60000);
        awaitEvent("heart", 2);
        activity.logout();
        awaitMessage("OnLogoutResult");
        advance(60000);
        // The sleep and idle give any heartbeat already scheduled time to reach the server, so a
        // count of two shows that logout stopped them.
        Thread.sleep(500);
        idle();
        assertEquals(2, eventsNamed("heart").size());
    }

    @Test
    public void eventsThatFailedAreSentAgainInTheBatch() throws Exception {
        server.setDataServerDown(true);
        try {
            activity.logout();
            // Real time lets the background send fail while the server is down.
            Thread.sleep(1500);
        } finally {
            server.setDataServerDown(false);
        }
        assertTrue(eventsNamed("login").isEmpty());
        // Advances 15 simulated seconds at a time, at most ten times and 150 seconds in all, until
        // the retried batch arrives.
        for (int i = 0; i < 10 && eventsNamed("login").isEmpty(); i++) {
            advance(15000);
            Thread.sleep(200);
        }
        JSONObject logout = awaitEvent("login");
        // The logout is reported as a login event whose context type is 1.
        assertEquals(1, logout.getJSONObject("context").getInt("type"));
    }

    @Test
    public void noNotchOnThisDisplay() {
        assertFalse(Notch.getInstance().isNotchScreen(activity));
        // A display with no notch gives -1 for both sizes.
        assertArrayEquals(new int[]{-1, -1}, Notch.getInstance().getNotchSize(activity));
    }
}
