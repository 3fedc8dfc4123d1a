package com.obveren.ui.custom_view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ui.AdUtils
import app.ui.buildNativeAd
import com.mibefen.sdk.engine.MibeFen
import com.obveren.di.AppModule
import com.obveren.start.AppSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.PrebidMobile
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A GAM banner: the splash has loaded the Prebid config (its config ids and server account), the ad slot bids
 * with its unit's config id and asks GAM, which has no fill, and the slot falls back to its placeholder; or GAM
 * serves the unit's creative (stubs/server-data/files/gampad), which the slot shows.
 */
@RunWith(RobolectricTestRunner::class)
class BannerAdTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppSession.startServer() }
        @AfterClass @JvmStatic fun stopServer() = AppSession.stopServer()
    }

    @Test
    fun bannerBidsWithTheSplashPrebidConfigAndFallsBackOnNoFill() {
        val session = AppSession.start(null, null)
        val prefs = AppModule.providesSharedPreferences(session.activity())
        for (i in 0 until 20) {
            if (prefs.getString("prebid_config", null) != null) break
            session.settle()
        }
        assertEquals("stub-account", PrebidMobile.getPrebidServerAccountId())

        val ad = AdUtils.buildImuAd("berita", "homepage", "landingpage", "na")
        val slot = BeritaAdsView(session.activity(), null)
        session.activity().findViewById<ViewGroup>(android.R.id.content).addView(slot)
        slot.displayAd(ad, "", false)
        session.settle()

        assertEquals("cfg-home-imu", ad.bannerAdUnit?.configId)
        assertEquals("/NETWORK_CODE/newsapp_android/berita/homepage/landingpage/na", ad.adView?.adUnitId)
        assertFalse(ad.isLoaded)
        assertEquals(View.VISIBLE, slot.getImgAdFail().visibility)
    }

    /**
     * The short-form feed's first native unit, which the ad server fills: its banner, handed to the ad SDK as the
     * app does once the SDK is up, loads the creative into a WebView, and the slot shows it in place of its
     * placeholder.
     */
    @Test
    fun bannerShowsTheCreativeTheAdServerServes() {
        val session = AppSession.start(null, null)
        AppSession.awaitUntil { MibeFen.isInitialized() }
        val ad = buildNativeAd("berita_android", "native1", "fast", "landingpage", requiresRefresh = false, isVideo = false)
        val slot = BeritaAdsView(session.activity(), null)
        session.activity().findViewById<ViewGroup>(android.R.id.content).addView(slot)
        slot.displayAd(ad, "", false)
        session.settle()

        assertTrue(ad.isLoaded)
        assertEquals(View.GONE, slot.getImgAdFail().visibility)
        val creative = ad.adView?.getChildAt(0) as WebView
        assertTrue(creative.isShown)
        assertTrue(shadowOf(creative).lastLoadDataWithBaseURL.data.contains("sample banner"))
    }
}
