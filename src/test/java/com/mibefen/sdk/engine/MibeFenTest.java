package com.mibefen.sdk.engine;

import static app.ui.AdUtilsKt.buildNativeAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.res.ColorResources;
import app.res.ViewIds;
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

import p.haeg.adnetwork.BaseAdController;
import p.haeg.adnetwork.GamBannerAdapter;
import p.haeg.adnetwork.SdkCore;

import org.json.JSONArray;
import org.json.JSONObject;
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
        await(() -> MibeFen.isInitialized() && reports(server).contains("/api/v1/sdkpimp"));
        assertTrue(MibeFen.isInitialized());
        String reports = reports(server);
        assertTrue(reports, reports.contains("/api/v1/sdkconfig") && reports.contains("com.obveren"));
        // the start's pimp report names the app and its version; the SDK keeps the version it was configured for
        assertTrue(reports, reports.contains("\"publisher\":{\"bundleId\":\"com.obveren\",\"pVer\":\"4.2.0\"}"));
        assertEquals("4.2.0", p.haeg.adnetwork.LocalStorage.peekInstance().getString("p_last_version", "0"));

        Advertisement ad = AdUtils.INSTANCE.buildImuAd("home", "imu1", "na", "na");
        BeritaAdsView slot = showSlot(session, ad);
        AdManagerAdView adView = ad.getAdView();
        Object core = SdkCore.INSTANCE.getAdRegistry().get(adView, AdFormat.BANNER);
        assertTrue(core instanceof GamBannerAdapter);
        assertSame(((GamBannerAdapter) core).getListener(), adView.getAdListener());
        session.settle();
        assertEquals(View.VISIBLE, slot.getImgAdFail().getVisibility());
    }

    /**
     * The job: GAM fills the app's search-results banner (stand-in server, files/gampad) with a creative that links to
     * a domain on the SDK's block list (config "domains", reversed, version "1#2": block and send, brand-safety
     * domain). The SDK takes the loaded banner's web view, reads its markup, reports the block to its gateway
     * (/api/report) and tells the app's listener, which marks the ad blocked and shows the slot's fallback.
     */
    @Test
    public void aBannerLinkingToABlockedDomainIsReportedAndReplacedByTheFallback() throws Exception {
        showBanner(AdUtils.INSTANCE.buildImuAd("imu1", "search_listing", "landingpage", "na"));
        answerCreativeScript();
        await(() -> reports(server).contains("/api/report") && banner().isBlocked());
        String report = reportBody("/api/report");
        assertTrue(report, report.contains("&block=true&") && report.contains("&sdk=GAM&")
                && report.contains("&reason=BLOCKLIST_TYPE_BRAND_SAFETY_USER_DEFINED_DOMAIN&")
                && report.contains("&ad_unit_id=%2FNETWORK_CODE%2Fnewsapp_android%2Fimu1%2Fsearch_listing%2Flandingpage%2Fna&"));
        assertTrue(ad.isBlocked() && banner().isBlocked());
        assertEquals(View.VISIBLE, slot.getImgAdFail().getVisibility());
        assertEquals(View.GONE, slot.findViewById(ViewIds.ad_container).getVisibility());
    }

    /**
     * The short-form feed's first native unit, which GAM fills with a creative whose links are all off the block
     * list: the SDK takes its GAM handler for the loaded banner (the response's AdMob adapter, config "adapters"),
     * inspects the creative's web view and sends no report; it hands the load on to the app's listener and the slot
     * shows the creative in place of its placeholder.
     */
    @Test
    public void aCleanBannerPassesWithoutAReportAndIsShown() throws Exception {
        AppSession session = showBanner(buildNativeAd("berita_android", "native1", "fast", "landingpage", false, false));
        WebView creative = answerCreativeScript();
        session.settle();
        assertSame(creative, ((BaseAdController) banner().adNetworkHandler).blockChecker.getWebView());
        assertNull(reportBody("/api/report"));
        assertFalse(ad.isBlocked());
        assertTrue(ad.isLoaded());
        assertEquals(View.GONE, slot.getImgAdFail().getVisibility());
        assertTrue(creative.isShown());
    }

    private BeritaAdsView slot;
    private Advertisement ad;

    /** The app's start (SDK initialised with its config) and a slot showing the ad, whose unit GAM loads. */
    private AppSession showBanner(Advertisement banner) throws Exception {
        AppSession session = AppSession.start(null, new File("target/screenshots"));
        await(() -> MibeFen.isInitialized() && reports(server).contains("/api/v1/sdkconfig"));
        ad = banner;
        slot = showSlot(session, ad);
        return session;
    }

    /** A banner slot of the app's (BeritaAdsView) on the started screen, showing the ad as a home landing does. */
    static BeritaAdsView showSlot(AppSession session, Advertisement ad) {
        BeritaAdsView slot = new BeritaAdsView(session.activity(), null);
        ((ViewGroup) session.activity().findViewById(android.R.id.content)).addView(slot);
        slot.displayAd(ad, "", false, false, true, false, true, LandingType.HOME,
                ColorResources.component_ad_grey_background);
        return slot;
    }

    /**
     * The loaded creative's web view answers the SDK's script for the page's markup with the markup GAM gave it (a
     * JSON string, as a web view does; Robolectric runs no script).
     */
    private WebView answerCreativeScript() throws Exception {
        await(() -> ad.getAdView().getChildAt(0) instanceof WebView
                && shadowOf((WebView) ad.getAdView().getChildAt(0)).getLastEvaluatedJavascriptCallback() != null);
        WebView creative = (WebView) ad.getAdView().getChildAt(0);
        shadowOf(creative).getLastEvaluatedJavascriptCallback()
                .onReceiveValue(JSONObject.quote(shadowOf(creative).getLastLoadDataWithBaseURL().data));
        return creative;
    }

    /** The SDK's handler of the slot's banner. */
    private GamBannerAdapter banner() {
        return (GamBannerAdapter) SdkCore.INSTANCE.getAdRegistry().get(ad.getAdView(), AdFormat.BANNER);
    }

    /** The body of the report the stand-in server received at this path (none: null). */
    private static String reportBody(String path) throws Exception {
        JSONArray records = new JSONArray(reports(server));
        for (int i = 0; i < records.length(); i++) {
            if (path.equals(records.getJSONObject(i).getString("path"))) {
                return records.getJSONObject(i).getString("body");
            }
        }
        return null;
    }

    /** Every report the stand-in server at this address has received (its records of kind report, JSON). */
    static String reports(String server) {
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
