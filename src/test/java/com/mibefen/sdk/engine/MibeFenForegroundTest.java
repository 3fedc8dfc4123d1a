package com.mibefen.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;

import android.os.Looper;

import app.ui.AdUtils;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.obveren.content.model.Advertisement;
import com.obveren.start.AppSession;
import com.obveren.ui.custom_view.BeritaAdsView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import p.haeg.adnetwork.SdkCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;

/** The ad SDK across the app's trip to the background and back (its own lifecycle watch, ForegroundActivityManager). */
@RunWith(RobolectricTestRunner.class)
public class MibeFenForegroundTest {

    @After
    public void stopServer() {
        AppSession.stopServer();
    }

    /**
     * Back in the foreground, the SDK syncs its config again (SdkCore's foreground reload wakes the config round: a
     * second sdkconfig report), and that round lets go of the ads the SDK held: a banner the app registered before is
     * no longer watched; the SDK also reports the app's last ANR (from the process's exit reasons) as an event. Moving
     * to another of the app's screens is no return from the background: no sync, the banner stays watched.
     */
    @Test
    public void backInTheForegroundTheSdkSyncsAgainAndLetsGoOfTheBannerItHeld() throws Exception {
        String server = AppSession.startServer();
        // the app's last run ended in an ANR (main thread blocked in the app's own code)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ActivityManager.class)).addApplicationExitInfo(
                ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setReason(ApplicationExitInfo.REASON_ANR)
                        .setPid(4242).setTraceInputStream(new ByteArrayInputStream(ANR_TRACE.getBytes(StandardCharsets.UTF_8)))
                        .build());
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        AppSession.awaitUntil(() -> MibeFen.isInitialized() && configReports(server) == 1);
        Advertisement ad = AdUtils.INSTANCE.buildImuAd("home", "imu1", "na", "na");
        BeritaAdsView slot = MibeFenTest.showSlot(session, ad);
        assertNotNull(SdkCore.INSTANCE.getAdRegistry().get(ad.getAdView(), AdFormat.BANNER));

        // another of the app's screens on top, then the app in the background and back
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        session.controller().pause().stop();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(1, configReports(server));
        assertNotNull(SdkCore.INSTANCE.getAdRegistry().get(ad.getAdView(), AdFormat.BANNER));
        other.pause().stop();
        session.controller().start().resume();
        AppSession.awaitUntil(() -> configReports(server) == 2
                && SdkCore.INSTANCE.getAdRegistry().get(ad.getAdView(), AdFormat.BANNER) == null
                && MibeFenTest.reports(server).contains("/api/event"));
        String reports = MibeFenTest.reports(server);
        assertTrue(reports, reports.contains("error_type\\u003dAPP_ANR") && reports.contains("MainActivity.onCreate")
                && reports.contains("ProcessId+%3D+4242"));
    }

    private static final String ANR_TRACE = "----- pid 4242 -----\n\"main\" prio=5 tid=1 Blocked\n"
            + "  at com.obveren.ui.MainActivity.onCreate(MainActivity.kt:1)\n"
            + "  at android.app.Activity.performCreate(Activity.java:1)\n\n";

    /** How many times the SDK has posted sdkconfig (once a config round) to the stand-in server. */
    private static int configReports(String server) {
        return MibeFenTest.reports(server).split("/api/v1/sdkconfig", -1).length - 1;
    }
}
