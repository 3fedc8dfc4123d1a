/*
 * Holds one ad slot's configuration together with its Google Ad Manager view, Prebid banner unit
 * and mutable load state.
 */
package com.obveren.content.model

import com.google.android.gms.ads.admanager.AdManagerAdView
import org.prebid.mobile.BannerAdUnit
import java.util.HashMap

/**
 * A data class, so equals, hashCode and copy cover every constructor property, including the view
 * and the var flags that change after construction.
 */
data class Advertisement(
    var adView: AdManagerAdView?,
    val id: String?,
    val adUnit1: String?,
    val adUnit2: String?,
    var adUnit3: String?,
    var adUnit4: String?,
    var adUnit5: String?,
    val device: String?,
    val networkCode: String?,
    val sizes: List<List<Any>>?,
    val customParam: HashMap<String, Any?>? = null,
    var isRefreshed: Boolean = false,
    var isLoaded: Boolean = false,
    var collapseAd: Boolean = false,
    var isBlocked: Boolean = false,
    var adType: AllAdType = AllAdType.LEADERBOARD_AD,
    var isTablet: Boolean = false,
    var isLb1Ad: Boolean = false,
    var isFluid: Boolean = false,
    var bannerAdUnit: BannerAdUnit? = null,
    val isVideo: Boolean = false,
    val requiresRefresh: Boolean = false,
    val autoRefresh: Boolean = false,
) {
    companion object {
        /**
         * A custom getter, so each access builds a new instance; string fields are blank, sizes is
         * null and everything else takes its default.
         */
        val empty: Advertisement
            get() =
                Advertisement(
                    adView = null,
                    id = "",
                    adUnit1 = "",
                    adUnit2 = "",
                    adUnit3 = "",
                    adUnit4 = "",
                    adUnit5 = "",
                    device = "",
                    networkCode = "",
                    sizes = null,
                )
    }
}
