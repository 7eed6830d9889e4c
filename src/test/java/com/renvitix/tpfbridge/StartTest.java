package com.renvitix.tpfbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.activity.TPFSplashActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void startReportsAppStartAndStartsTheChannelSdks() throws Exception {
        assertNotNull(awaitEvent("app_start"));
        assertEquals("2882303761520100001", MiCommplatform.getAppInfo().getAppId());
        assertEquals("2882303761520100001", MiMoNewSdk.getAppId());
    }
}
