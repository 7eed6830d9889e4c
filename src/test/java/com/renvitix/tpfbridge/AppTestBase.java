package com.renvitix.tpfbridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.telvonix.sdk.activity.TPFSplashActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Starts the app as Android does, under Robolectric: the server replacement and the env setting
 * first, then App, the launcher splash and MainActivity. The application loads lazily, so that
 * tpfSdk_Env.cfg is in place before App.onCreate reads it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    /** One server for the whole run; tests look at what arrived after their own start. */
    protected static StubServer server;

    /** The SDK's singletons, reset so that every test starts the program anew. */
    private static final String[] SINGLETONS = {
            "com.telvonix.sdk.TPFSdk", "com.telvonix.sdk.unity.TPFUnitySdk", "com.telvonix.sdk.TPFFacadeRegistry",
            "com.telvonix.sdk.XiaoMiSDK", "com.telvonix.sdk.ad.XiaomiAdSDK", "com.telvonix.sdk.net.login.TPFLogin",
            "com.telvonix.sdk.net.pay.TPFSinglePay", "com.telvonix.sdk.module.TPFUser", "com.telvonix.sdk.module.TPFPay",
            "com.telvonix.sdk.module.TPFPush", "com.telvonix.sdk.module.TPFPluginPay", "com.telvonix.sdk.module.TPFAd",
            "com.telvonix.sdk.module.TPFPrivateProtocol", "com.telvonix.sdk.module.TPFAnalytics",
            "com.telvonix.sdk.module.TPFAnalyticsExtra", "com.telvonix.sdk.module.TPFAdAnalytics",
            "com.telvonix.sdk.module.TPFQQ", "com.telvonix.sdk.module.TPFKVStorage", "com.telvonix.sdk.util.SPUtils",
            "com.xiaomi.gamecenter.sdk.MiCommplatform"};

    protected MainActivity activity;
    protected ActivityController<MainActivity> mainController;
    private int messageMark;
    private int eventMark;

    @Before
    public void startApp() throws Exception {
        resetSingletons();
        if (server == null) {
            server = new StubServer();
        }
        // The app's own folder on external storage (getExternalFilesDir), as Robolectric lays it out.
        server.writeEnvFile(new File(Environment.getExternalStoragePublicDirectory(null), "Android/data/com.renvitix.tpfbridge"));
        messageMark = UnityPlayer.sentMessages().size();
        eventMark = server.events().size();
        RuntimeEnvironment.getApplication();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        TPFSplashActivity splash = Robolectric.buildActivity(TPFSplashActivity.class, launcher).setup().get();
        for (int i = 0; i < 10 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the main activity", main);
        mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        activity = mainController.get();
        idle();
    }

    private static void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            resetSingleton(Class.forName(name));
        }
        staticField("com.telvonix.sdk.ad.XiaomiAdSDK", "isInited", AtomicBoolean.class).set(false);
        staticField("com.telvonix.sdk.util.TPFDevice", "uniqueDeviceId", null);
        staticField("com.renvitix.tpfbridge.MainActivity", "clipboard", null);
    }

    /** Drops the singleton, so that the next getInstance() builds it anew (from the config). */
    protected static void resetSingleton(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Sets a static field to null when type is null, otherwise returns its value. */
    private static <T> T staticField(String className, String name, Class<T> type) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        if (type == null) {
            field.set(null, null);
            return null;
        }
        return type.cast(field.get(null));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so delayed work (ads playing, retries, timers) runs. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages Unity received since this test started, each {gameObject, method, message}. */
    protected List<String[]> messages() {
        List<String[]> all = UnityPlayer.sentMessages();
        return new ArrayList<>(all.subList(messageMark, all.size()));
    }

    /**
     * Waits, running the main looper, until Unity has received count messages of that name since
     * the test started; returns the last one as JSON.
     */
    protected JSONObject awaitMessage(String method, int count) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            List<String[]> found = new ArrayList<>();
            for (String[] message : messages()) {
                if (message[1].equals(method)) {
                    found.add(message);
                }
            }
            if (found.size() >= count) {
                return new JSONObject(found.get(count - 1)[2]);
            }
            Thread.sleep(10);
        }
        fail("Unity received no " + method + " #" + count + "; got " + describe(messages()));
        return null;
    }

    protected JSONObject awaitMessage(String method) throws Exception {
        return awaitMessage(method, 1);
    }

    /** Waits until the data server recorded count events of that name since the test started; returns the last. */
    protected JSONObject awaitEvent(String event, int count) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            List<JSONObject> found = eventsNamed(event);
            if (found.size() >= count) {
                return found.get(count - 1);
            }
            Thread.sleep(10);
        }
        fail("the data server received no " + event + " event #" + count);
        return null;
    }

    protected JSONObject awaitEvent(String event) throws Exception {
        return awaitEvent(event, 1);
    }

    /** The events of that name that the data server recorded since the test started. */
    protected List<JSONObject> eventsNamed(String event) {
        List<JSONObject> events = server.events();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : events.subList(eventMark, events.size())) {
            if (event.equals(e.optString("event"))) {
                found.add(e);
            }
        }
        return found;
    }

    private static String describe(List<String[]> messages) {
        StringBuilder sb = new StringBuilder();
        for (String[] m : messages) {
            sb.append(m[1]).append(' ').append(m[2]).append('\n');
        }
        return sb.toString();
    }
}
