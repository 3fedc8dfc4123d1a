package com.mibefen.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.res.ColorResources;
import app.ui.AdUtils;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.obveren.content.model.Advertisement;
import com.obveren.content.model.LandingType;
import com.obveren.start.AppSession;
import com.obveren.ui.custom_view.BeritaAdsView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import p.haeg.adnetwork.GamBannerAdapter;
import p.haeg.adnetwork.SdkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad SDK as the app starts and uses it (AppLifecycleObserver.initMibeFen, AdUtils.addBannerToMibeFen), against
 * the stand-in server's TLS side (AppSession's key store, trusted by the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class MibeFenTest {

    private static String server;

    /** The stand-in server with its TLS side, made per test after Robolectric has set up its security providers. */
    @Before
    public void startServer() throws Exception {
        server = AppSession.startServer();
    }

    @After
    public void stopServer() {
        AppSession.stopServer();
    }

    /**
     * The app's start initialises the SDK (AppLifecycleObserver.initMibeFen with the app's key): it loads its config
     * by that key from the stand-in server, counts as initialised and reports through the gateway that config names
     * (sdkconfig; the start report sdkpimp with the app's package and version). A banner the app then shows
     * (BeritaAdsView, AdUtils.addBannerToMibeFen) is held and watched by the SDK: its listener stands on the GAM view and hands the view's answer (no fill) on to the app's slot.
     */
    @Test
    public void appStartInitialisesTheSdkWhichWatchesTheAppsBanner() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.2.0";
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        await(() -> MibeFen.isInitialized() && reports().contains("/api/v1/sdkpimp"));
        assertTrue(MibeFen.isInitialized());
        String reports = reports();
        assertTrue(reports, reports.contains("/api/v1/sdkconfig") && reports.contains("com.obveren"));
        // the start's pimp report names the app and its version; the SDK keeps the version it was configured for
        assertTrue(reports, reports.contains("\"publisher\":{\"bundleId\":\"com.obveren\",\"pVer\":\"4.2.0\"}"));
        assertEquals("4.2.0", p.haeg.adnetwork.LocalStorage.peekInstance().getString("p_last_version", "0"));

        BeritaAdsView slot = new BeritaAdsView(session.activity(), null);
        ((ViewGroup) session.activity().findViewById(android.R.id.content)).addView(slot);
        Advertisement ad = AdUtils.INSTANCE.buildImuAd("home", "imu1", "na", "na");
        slot.displayAd(ad, "", false, false, true, false, true, LandingType.HOME,
                ColorResources.component_ad_grey_background);
        AdManagerAdView adView = ad.getAdView();
        Object core = SdkCore.INSTANCE.getAdRegistry().get(adView, AdFormat.BANNER);
        assertTrue(core instanceof GamBannerAdapter);
        assertSame(((GamBannerAdapter) core).getListener(), adView.getAdListener());
        session.settle();
        assertEquals(View.VISIBLE, slot.getImgAdFail().getVisibility());
    }

    private static String reports() {
        try (InputStream in = new URL(server + "/_stub/records?kind=report").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
