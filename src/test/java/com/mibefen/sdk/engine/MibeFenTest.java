package com.mibefen.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.config.ApiHosts;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import p.haeg.adnetwork.GamBannerAdapter;
import p.haeg.adnetwork.SdkCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The ad SDK as the app starts and uses it (AppLifecycleObserver.initMibeFen, AdUtils.addBannerToMibeFen), against
 * the stand-in server's TLS side (a keystore made here, trusted by the JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class MibeFenTest {

    private static final String PASSWORD = "changeit";
    private static StubServer server;

    /**
     * The TLS side is made per test, after Robolectric has set up the test's security providers, so the client and
     * the server take the same provider.
     */
    @Before
    public void startServer() throws Exception {
        Path dir = Files.createTempDirectory("mibefen-tls");
        File keyStore = dir.resolve("stub.p12").toFile();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
        assertTrue(keytool.waitFor(60, TimeUnit.SECONDS) && keytool.exitValue() == 0);
        java.security.KeyStore trusted = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(keyStore)) {
            trusted.load(in, PASSWORD.toCharArray());
        }
        javax.net.ssl.TrustManagerFactory trust =
                javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        server = StubServer.start(Paths.get("stubs/server-data"), 0, keyStore.toPath(), PASSWORD, 0);
        System.setProperty(ApiHosts.PROPERTY, server.baseUrl());
        System.setProperty(ApiHosts.TLS_PROPERTY, server.tlsBaseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiHosts.PROPERTY);
        System.clearProperty(ApiHosts.TLS_PROPERTY);
        server.stop();
    }

    /**
     * The app's start initialises the SDK (AppLifecycleObserver.initMibeFen with the app's key): it loads its config
     * by that key from the stand-in server, counts as initialised and reports through the gateway that config names
     * (sdkconfig). A banner the app then shows (BeritaAdsView, AdUtils.addBannerToMibeFen) is held and watched by the
     * SDK: its listener stands on the GAM view and hands the view's answer (no fill) on to the app's slot.
     */
    @Test
    public void appStartInitialisesTheSdkWhichWatchesTheAppsBanner() throws Exception {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        await(() -> MibeFen.isInitialized() && reports().contains("/api/v1/sdkconfig"));
        assertTrue(MibeFen.isInitialized());
        String reports = reports();
        assertTrue(reports, reports.contains("/api/v1/sdkconfig") && reports.contains("com.obveren"));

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
        try (InputStream in = new URL(server.baseUrl() + "/_stub/records?kind=report").openStream()) {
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
