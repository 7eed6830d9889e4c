/*
 * Robolectric tests that drive ad loads and shows from the main activity and check the result
 * codes the game side receives as OnAdResult messages, the views the ad layer adds and the events
 * the data server records. Each test moves the stub ad player's clock with advance: INIT_MILLIS
 * until the ad SDK is ready, PLAY_MILLIS until an ad has played. By the test names, types 1, 2, 3
 * and 5 are splash, banner, interstitial and reward video; 4 is a type the stub does not offer.
 */
package com.renvitix.tpfbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.module.TPFAd;
import com.xiaomi.ad.mediation.StubAdPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 16: loadAd / showAd from MainActivity through TPFAd and the Xiaomi ad facade.
 */
public class AdTest extends AppTestBase {

    /** The ad results Unity received, as their codes. */
    private List<Integer> adCodes() throws Exception {
        List<Integer> codes = new ArrayList<>();
        // messages() holds only what arrived since this test started, in order of arrival, so
        // codes from earlier tests never appear.
        for (String[] message : messages()) {
            if (message[1].equals("OnAdResult")) {
                codes.add(new JSONObject(message[2]).getInt("code"));
            }
        }
        return codes;
    }

    /**
     * Returns the first OnAdResult, the load's ready result; waits for the second after showAd,
     * then runs PLAY_MILLIS so the ad can finish, leaving later results to each test.
     */
    private JSONObject loadAndShow(int type, String params) throws Exception {
        advance(StubAdPlayer.INIT_MILLIS);
        activity.loadAd(type, params);
        JSONObject ready = awaitMessage("OnAdResult");
        activity.showAd(type, params);
        awaitMessage("OnAdResult", 2);
        advance(StubAdPlayer.PLAY_MILLIS);
        return ready;
    }

    /** The splash and banner containers that the ad SDK adds to the game's view. */
    private ViewGroup container(int index) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // The content frame's first child is the game's root view; the tests find banners at index
        // 0 and splash ads at index 1.
        return (ViewGroup) root.getChildAt(index);
    }

    @Test
    public void rewardVideoPlaysThroughAndRewards() throws Exception {
        JSONObject ready = loadAndShow(5, "{\"AdId\":\"r1\",\"CpExtra\":\"gold\"}");
        awaitMessage("OnAdResult", 5);
        // The interstitial test gets the same codes without 10034, which these tests see only for
        // the reward video.
        assertEquals(List.of(10030, 10031, 10033, 10034, 10035), adCodes());
        JSONObject data = ready.getJSONObject("data");
        assertEquals("r1", data.getString("AdId"));
        assertEquals(5, data.getInt("AdType"));
        assertEquals("ad ready", data.getString("AdResult"));
        assertEquals("gold", data.getString("CpExtra"));
        // The data server's ad event carries the AdId in its context.
        assertEquals("r1", awaitEvent("ad").getJSONObject("context").getString("ad"));
    }

    @Test
    public void theNextMainActivityLoadsItsOwnBanner() throws Exception {
        loadAndShow(2, "{\"AdId\":\"b1\"}");
        // The first main activity is destroyed and a new one built from the same intent; the
        // banner must load and show again into the new activity's container, with exactly one
        // child view.
        mainController.pause().stop().destroy();
        activity = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
        activity.loadAd(2, "{\"AdId\":\"b1\"}");
        idle();
        activity.showAd(2, "{\"AdId\":\"b1\"}");
        idle();
        assertEquals(View.VISIBLE, container(0).getVisibility());
        assertEquals(1, container(0).getChildCount());
    }

    @Test
    public void interstitialClosesAfterPlaying() throws Exception {
        loadAndShow(3, "{\"AdId\":\"i1\"}");
        awaitMessage("OnAdResult", 4);
        assertEquals(List.of(10030, 10031, 10033, 10035), adCodes());
    }

    @Test
    public void splashShowsInItsContainerAndEnds() throws Exception {
        advance(StubAdPlayer.INIT_MILLIS);
        activity.loadAd(1, "{\"AdId\":\"s1\"}");
        awaitMessage("OnAdResult");
        activity.showAd(1, "{\"AdId\":\"s1\"}");
        awaitMessage("OnAdResult", 2);
        ViewGroup splash = container(1);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(1, splash.getChildCount());
        advance(StubAdPlayer.PLAY_MILLIS);
        awaitMessage("OnAdResult", 3);
        assertEquals(List.of(10030, 10031, 10035), adCodes());
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void bannerIsPlacedShownAndClosed() throws Exception {
        // Width, Height, PosX and PosY become the banner container's size and its left and top
        // margins.
        loadAndShow(2, "{\"AdId\":\"b1\",\"Width\":600,\"Height\":100,\"PosX\":10,\"PosY\":20}");
        ViewGroup banner = container(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(600, params.width);
        assertEquals(100, params.height);
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);

        TPFAd.getInstance().closeAd(2, "{\"AdId\":\"b1\"}");
        awaitMessage("OnAdResult", 3);
        assertEquals(List.of(10030, 10031, 10035), adCodes());
        assertEquals(View.GONE, banner.getVisibility());

        // The closed banner is gone: closing it again reports nothing, showing it needs a load.
        TPFAd.getInstance().closeAd(2, "{\"AdId\":\"b1\"}");
        activity.showAd(2, "{\"AdId\":\"b1\"}");
        TPFAd.getInstance().closeAd(2, "{\"AdId\":\"never\"}");
        awaitMessage("OnAdResult", 5);
        // Taking results in call order, 10036 comes from showing the closed banner and 10038 from
        // closing an id that was never loaded.
        assertEquals(List.of(10030, 10031, 10035, 10036, 10038), adCodes());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void loadsBeforeInitAreHeldUntilTheAdSdkIsReady() throws Exception {
        activity.loadAd(5, "{\"AdId\":\"early\"}");
        // idle runs only pending work without moving the clock, so the load is still held before
        // INIT_MILLIS and no result may exist yet.
        idle();
        assertTrue(adCodes().isEmpty());
        advance(StubAdPlayer.INIT_MILLIS);
        assertEquals("early", awaitMessage("OnAdResult").getJSONObject("data").getString("AdId"));
    }

    @Test
    public void typesNotOfferedAndAdsNeverLoadedFail() throws Exception {
        advance(StubAdPlayer.INIT_MILLIS);
        activity.loadAd(4, "{\"AdId\":\"n1\"}");
        JSONObject notSupported = awaitMessage("OnAdResult");
        assertEquals(10037, notSupported.getInt("code"));
        assertEquals("not support ad", notSupported.getString("msg"));

        activity.showAd(5, "{\"AdId\":\"never\"}");
        JSONObject noAds = awaitMessage("OnAdResult", 2);
        // 10037 covers both a type the stub does not offer and a show with nothing loaded; only
        // msg tells them apart.
        assertEquals(10037, noAds.getInt("code"));
        assertEquals("no ads", noAds.getString("msg"));
    }
}
