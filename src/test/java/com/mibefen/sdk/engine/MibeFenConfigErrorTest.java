package com.mibefen.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.ui.AdUtils;
import com.mibefen.sdk.engine.adformat.AdFormat;
import com.obveren.content.model.Advertisement;
import com.obveren.start.AppSession;
import com.obveren.ui.custom_view.BeritaAdsView;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import p.haeg.adnetwork.SdkCore;
import timber.log.Timber;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start when the config host has no config for the app's key (the stand-in server's data
 * without the ad SDK's config: it answers 404).
 */
@RunWith(RobolectricTestRunner.class)
public class MibeFenConfigErrorTest {

    @After
    public void stopServer() {
        AppSession.stopServer();
        System.clearProperty("stub.data");
    }

    /**
     * The SDK stops before its gateways (no report), does not count as initialised and tells the
     * app's listener (AppLifecycleObserver's, which logs it) the reason; a banner the app then shows
     * is not handed to the SDK (AdUtils asks isInitialized) and still loads (no fill).
     */
    @Test
    public void noConfigForTheKeyLeavesTheSdkUninitialisedAndTheBannerUnwatched() throws Exception {
        System.setProperty("stub.data", dataWithoutAdConfig().toString());
        String server = AppSession.startServer();
        List<String> log = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("MibeFenSDK".equals(tag)) {
                    log.add(message);
                }
            }
        });

        AppSession session = AppSession.start(null, new File("target/screenshots"));
        AppSession.awaitUntil(() -> !log.isEmpty());
        assertEquals(List.of("MibeFen SDK Initialization Failed: The SDK configuration could not be loaded"), log);
        assertFalse(MibeFen.isInitialized());
        assertEquals("[]", MibeFenTest.reports(server));

        Advertisement ad = AdUtils.INSTANCE.buildImuAd("home", "imu1", "na", "na");
        BeritaAdsView slot = MibeFenTest.showSlot(session, ad);
        assertNull(SdkCore.INSTANCE.getAdRegistry().get(ad.getAdView(), AdFormat.BANNER));
        session.settle();
        assertEquals(View.VISIBLE, slot.getImgAdFail().getVisibility());
    }

    /** stubs/server-data as it is, less files/adsdk (the SDK's config). */
    private static Path dataWithoutAdConfig() throws Exception {
        Path data = Paths.get("stubs/server-data").toAbsolutePath();
        Path copy = Files.createTempDirectory("no-ad-config");
        Files.createDirectory(copy.resolve("files"));
        for (Path dir : List.of(data, data.resolve("files"))) {
            try (DirectoryStream<Path> entries = Files.newDirectoryStream(dir)) {
                for (Path entry : entries) {
                    Path name = data.relativize(entry);
                    if (!name.toString().equals("files") && !name.toString().equals("files/adsdk")) {
                        Files.createSymbolicLink(copy.resolve(name), entry);
                    }
                }
            }
        }
        return copy;
    }
}
