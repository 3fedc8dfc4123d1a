package com.obveren.ui.custom_view

import android.view.View
import android.view.ViewGroup
import app.ui.AdUtils
import com.obveren.di.AppModule
import com.obveren.start.AppSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.prebid.mobile.PrebidMobile
import org.robolectric.RobolectricTestRunner

/**
 * A GAM banner: the splash has loaded the Prebid config (its config ids and server account), the ad slot bids
 * with its unit's config id and asks GAM, which has no fill, and the slot falls back to its placeholder.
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
}
