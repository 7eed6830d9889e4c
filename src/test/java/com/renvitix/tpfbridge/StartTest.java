/*
 * Checks the start path: the app_start event and the Xiaomi app id reaching both channel SDKs, the
 * environment file in shared storage being ignored, the splash playing its images in order before
 * opening MainActivity, and a second launcher start finishing at once. The splash test wraps the
 * splash's own animation listener. Each call is passed on unchanged while the drawable in view is
 * recorded.
 */
package com.renvitix.tpfbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.activity.TPFSplashActivity;
import com.telvonix.sdk.constant.TPFUrl;
import com.telvonix.sdk.util.TPFUtil;
import com.xiaomi.ad.mediation.StubAdPlayer;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 1: App, the launcher splash and MainActivity start the SDK and the channel.
 */
public class StartTest extends AppTestBase {

    /**
     * The intent that a launcher icon sends, so the activities take their launcher path.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void startReportsAppStartAndStartsTheChannelSdks() throws Exception {
        assertEquals("app_start", awaitEvent("app_start").getString("event"));
        assertEquals("2882303761520100001", MiCommplatform.getAppInfo().getAppId());
        // The ad SDK gets the app id only after the stub's init delay.
        advance(StubAdPlayer.INIT_MILLIS);
        assertEquals("2882303761520100001", MiMoNewSdk.getAppId());
        assertEquals(activity, MiCommplatform.getInstance().getMainActivity());
    }

    @Test
    public void theHostSettingInSharedStorageIsNotRead() throws Exception {
        String dataReport = TPFUrl.DATA_REPORT;
        // Writes a config file naming a different report URL into external storage before the
        // environment config is read again.
        Files.write(new File(Environment.getExternalStorageDirectory(), "tpfSdk_Env.cfg").toPath(),
                "{\"dataReportUrl\":\"https://elsewhere.invalid/gameEvent\"}".getBytes(StandardCharsets.UTF_8));
        TPFUtil.initEnvironmentConfig();
        assertEquals(dataReport, TPFUrl.DATA_REPORT);
    }

    @Test
    public void splashShowsEachImageThenOpensTheMainActivity() throws Exception {
        ActivityController<TPFSplashActivity> controller =
                Robolectric.buildActivity(TPFSplashActivity.class, launcher()).create().start().resume();
        final ImageView image = controller.get().findViewById(R.id.tpf_splash_img);
        // Records the image each time the splash's own animation listener has run.
        Animation animation = image.getAnimation();
        // mListener is Animation's private listener field; reading it lets the wrapper pass every
        // call on, so the splash still advances and finishes.
        Field listenerField = Animation.class.getDeclaredField("mListener");
        listenerField.setAccessible(true);
        final Animation.AnimationListener splashListener = (Animation.AnimationListener) listenerField.get(animation);
        final List<Integer> shown = new ArrayList<>();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                splashListener.onAnimationStart(a);
                // getCreatedFromResId gives the resource id the drawable came from, which is
                // compared with the ids that drawable() looks up.
                shown.add(shadowOf(image.getDrawable()).getCreatedFromResId());
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                splashListener.onAnimationRepeat(a);
                shown.add(shadowOf(image.getDrawable()).getCreatedFromResId());
            }

            @Override
            public void onAnimationEnd(Animation a) {
                splashListener.onAnimationEnd(a);
            }
        });
        // Making the activity visible runs the animations; by the time it returns, both images
        // have shown and the splash has finished and started MainActivity.
        controller.visible();
        assertEquals(List.of(drawable("tpf_splash_0"), drawable("tpf_splash_1")), shown);
        assertTrue(controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private int drawable(String name) {
        // Looks the id up by name in the app's resources; the result is 0 when no such drawable
        // exists.
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    @Test
    public void aSecondLauncherStartOnTopOfTheTaskFinishesAtOnce() {
        assertFinishesAtOnce(Robolectric.buildActivity(TPFSplashActivity.class, launcher()));
        assertFinishesAtOnce(Robolectric.buildActivity(MainActivity.class, launcher()));
        // The SDK's context stays the first MainActivity, not the duplicate.
        assertEquals(activity, TPFSdk.getInstance().getContext());
    }

    private static void assertFinishesAtOnce(ActivityController<? extends Activity> controller) {
        // Marked as not the task root before create, as when the activity is started on top of a
        // running task.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.create().get().isFinishing());
        // No next activity may have been started.
        assertFalse(shadowOf(controller.get()).getNextStartedActivity() != null);
    }
}
