/*
 * Builds Advertisement slot descriptions for the app's pages, decides whether a slot is shown now,
 * and loads slots as Google Ad Manager banners with Prebid demand. The build functions fill the
 * unit fields, device, network code, size list and targeting map, and setWatchPageUnits and
 * setUnitsFromUrl can rewrite the last three unit fields afterwards. loadManagerBanner turns an ad
 * that has no view into an AdManagerAdView, registers it with MibeFen when asked, fetches Prebid
 * demand and then loads the request, after which SizeFindListener handles the creative size.
 * restoreLoadedAd and restoreLoadedAds carry a loaded view, collapse state and Prebid unit over to
 * the matching ad of a fresh list so it is not requested again, and destroyAd releases them. The
 * AdUtils object exposes the same functions under an object name.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.res.TimeConstants
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.MibeFen
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import com.mibefen.sdk.engine.listeners.AHListener
import com.mibefen.sdk.engine.listeners.AdIncidentInfo
import com.obveren.content.model.Advertisement
import com.obveren.content.model.AllAdType
import com.obveren.di.AppModule
import com.obveren.util.PrebidUtils
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import app.logging.Logger2
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.ResultCode
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import java.net.URI

/**
 * Returns true when the ad should not be shown now. adRotation holds two epoch-second values
 * joined by " - ", e.g. "1000 - 2000", and each is turned into a local time in
 * TimeConstants.zoneId(). Any other shape falls back to schedule, where true means shown, and with
 * neither value the ad counts as outside.
 */
fun isOutsideTimeWindow(adRotation: String?, schedule: Boolean?): Boolean {
    val adRotationList = adRotation?.split(" - ")
    if (adRotationList != null && adRotationList.size == 2) {
        val startDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(adRotationList[0].toLong()), TimeConstants.zoneId())
        val endDate = LocalDateTime.ofInstant(Instant.ofEpochSecond(adRotationList[1].toLong()), TimeConstants.zoneId())
        val now = LocalDateTime.now(TimeConstants.zoneId())
        // Both bounds are exclusive, so at exactly the start or end second the ad counts as
        // outside.
        return !(now.isBefore(endDate) && now.isAfter(startDate))
    }
    // Reached only without a two-part rotation, e.g. a null adRotation or a single number.
    if (schedule != null) {
        return !schedule
    }
    return true
}

/**
 * Matches "lb" anywhere in adUnit2 in any case, so "LB2" and "lb1" both count; a null adUnit2
 * gives false.
 */
fun isLeaderboardUnit(ad: Advertisement): Boolean {
    return ad.adUnit2?.contains("lb", ignoreCase = true) == true
}

// Two ads fill the same slot when their identifying fields hold equal values.
fun isSameAdSlot(ad: Advertisement, other: Advertisement): Boolean {
    // adType, sizes, targeting and the loaded view take no part, so an ad rebuilt with fresh
    // targeting still matches its old slot.
    return other.id == ad.id &&
        other.adUnit1 == ad.adUnit1 &&
        other.adUnit2 == ad.adUnit2 &&
        other.adUnit3 == ad.adUnit3 &&
        other.adUnit4 == ad.adUnit4 &&
        other.adUnit5 == ad.adUnit5 &&
        other.networkCode == ad.networkCode
}

/**
 * The view is paused, detached from its parent and only then destroyed. Clearing adView lets
 * loadManagerBanner build a new view on its next call, and isRefreshed marks the ad as needing
 * that.
 */
fun destroyAd(ads: Advertisement) {
    ads.adView?.pause()
    if (ads.adView?.parent != null) {
        val parent = ads.adView?.parent
        (parent as ViewGroup).removeView(ads.adView)
    }
    ads.adView?.destroy()
    ads.adView = null
    ads.isRefreshed = true
    ads.bannerAdUnit = null
}

/**
 * Copies from oldAd only when both ads exist and fill the same slot; otherwise newAd is left as it
 * is. oldAd keeps its own references, so both ads then point at one view.
 */
fun restoreLoadedAd(oldAd: Advertisement?, newAd: Advertisement?) {
    if (oldAd != null && newAd != null && isSameAdSlot(oldAd, newAd)) {
        newAd.adView = oldAd.adView
        newAd.collapseAd = oldAd.collapseAd
        newAd.bannerAdUnit = oldAd.bannerAdUnit
    }
}

/**
 * Compares every old ad with every new ad, so n old and m new ads cost n times m checks. When
 * several old ads match one new ad, the last match in oldAds wins, and one old ad matching several
 * new ads gives each of them the same view.
 */
fun restoreLoadedAds(oldAds: List<Advertisement>?, newAds: List<Advertisement>?) {
    if (oldAds != null && newAds != null) {
        for (oldAd in oldAds) {
            for (newAd in newAds) {
                if (isSameAdSlot(oldAd, newAd)) {
                    newAd.adView = oldAd.adView
                    newAd.collapseAd = oldAd.collapseAd
                    newAd.bannerAdUnit = oldAd.bannerAdUnit
                }
            }
        }
    }
}

/**
 * nanoTime counts from an arbitrary origin rather than wall time, so the value only tells calls
 * apart; buildAdRequestBundle puts a fresh one in each bundle.
 */
fun generateCorrelator(): String {
    return System.nanoTime().toString()
}

/**
 * Turns "a=1&b=2" into a map of a to 1 and b to 2. Each pair is split on "=" and its first two
 * pieces kept, and a repeated key keeps its last value because toMap overwrites earlier ones.
 */
fun parseQueryParams(query: String?): Map<String, String> {
    if (query.isNullOrEmpty()) return emptyMap()

    return query.split("&")
        .map { pair ->
            val (key, value) = pair.split("=")
            key to value
        }.toMap()
}

/**
 * Every character other than an ASCII letter, digit or space becomes "_", then every space does
 * too, so "Hello, world!" becomes "Hello__world_". Null, empty or blank input gives "na".
 */
fun sanitizeKeyword(keyword: String?): String {
    val allowedCharactersRegex = Regex("[^A-Za-z0-9 ]")
    return if (!keyword.isNullOrBlank()) {
        keyword
            .replace(allowedCharactersRegex, "_")
            .replace(" ", "_")
    } else {
        "na"
    }
}

/**
 * The slot kind of an ad unit, its name without the slot number ("imu1" gives "imu", "lb1" gives
 * "lb"), as AllAdType names them; null gives "".
 */
fun extractAdUnit(adUnit: String?): String = adUnit.orEmpty().trimEnd { it.isDigit() }

/**
 * The slot kind of adUnit2, its trailing digits removed, is compared with the AllAdType texts; a
 * kind with no match, including the "" from a null adUnit2, gives 0 to 0.
 */
fun getAdSizeForType(ads: Advertisement): Pair<Int, Int> {
    val type = extractAdUnit(ads.adUnit2)
    return when (type) {
        AllAdType.LEADERBOARD_AD.text -> 100 to 90
        AllAdType.IMU_AD_1.text -> 600 to 360
        AllAdType.IMU_AD_2.text -> 600 to 360
        AllAdType.OUTSTREAM_AD_1.text -> 250 to 360
        AllAdType.OUTSTREAM_AD_2.text -> 250 to 360
        AllAdType.SIDE_AD_1.text -> 250 to 600
        AllAdType.SIDE_AD_2.text -> 250 to 600
        AllAdType.NATIVE.text -> 250 to 600
        else -> 0 to 0
    }
}

/**
 * Article page slot. In the same argument order as buildImuAd, the sanitized id, "articlepage" and
 * "na" fill the third to fifth unit fields. imu1 and imu2 get 300x600 and 300x250 for display, or
 * 640x360, 300x250 and 1x1 for video; other units get 300x250 alone, or 300x600 and 300x250 for
 * video. The targeting map carries c_id and c_title.
 */
fun buildArticleAd(adUnit1: String, adUnit2: String, id: String?, cId: String, cTitle: String?, adType: AllAdType, isVideo: Boolean): Advertisement {
    val adUnit4 = sanitizeKeyword(id)
    val targetMap = HashMap<String, Any?>()
    targetMap["c_id"] = cId
    targetMap["c_title"] = cTitle
    val sizes: List<List<Int>> = if (!isVideo) {
        if (adUnit2 == "imu1" || adUnit2 == "imu2") listOf(listOf(300, 600), listOf(300, 250))
        else listOf(listOf(300, 250))
    } else {
        if (adUnit2 == "imu1" || adUnit2 == "imu2") listOf(listOf(640, 360), listOf(300, 250), listOf(1, 1))
        else listOf(listOf(300, 600), listOf(300, 250))
    }

    val networkCode = "NETWORK_CODE"
    val adChannel = "articlepage"
    val device = "mobile_android"
    val siteName = "na"
    return Advertisement(
        null, "1", adUnit1, adUnit2, adUnit4, adChannel, siteName, device, networkCode,
        sizes, targetMap, adType = adType, isVideo = isVideo
    )
}

/**
 * Leaderboard "lb1" under "newsapp_android", with the sanitized id as third unit field and
 * "articlepage" as fourth. Video gets a single 728x90 size and display gets 320x100 then 320x50.
 * Because cmskeywords is put in the targeting map, buildAdRequestBundle adds no stored keyword
 * value, and requiresRefresh is passed through.
 */
fun buildLeaderboardAdWithKeywords(id: String?, cId: String, cTitle: String?, cmsKeywords: String?, requiresRefresh: Boolean, adType: AllAdType, isVideo: Boolean): Advertisement {
    val adUnit1: String
    val adUnit4: String
    val adUnit2: String
    val adChannel: String
    val sizes: List<List<Int>>
    val device: String
    adUnit1 = "newsapp_android"
    adUnit2 = "lb1"
    adUnit4 = sanitizeKeyword(id)
    adChannel = "articlepage"
    device = "mobile_android"
    val adNetworkCode = "NETWORK_CODE"
    sizes = if (isVideo) {
        listOf(listOf(728, 90))
    } else listOf(listOf(320, 100), listOf(320, 50))
    val targetMap = HashMap<String, Any?>()
    targetMap["c_id"] = cId
    targetMap["c_title"] = cTitle
    targetMap["cmskeywords"] = cmsKeywords
    val siteName = "na"
    return Advertisement(
        null, "0", adUnit1, adUnit2, adUnit4, adChannel, siteName, device, adNetworkCode,
        sizes, targetMap, adType = adType, isVideo = isVideo, requiresRefresh = requiresRefresh
    )
}

/**
 * Collects the request extras: the caller's targeting merged with the stored adSafetyContext, plus
 * ids read from shared preferences and a fresh correlator. Any exception is passed to
 * reportException, and the extras put in up to that point are still returned.
 */
fun buildAdRequestBundle(context: Context, targetMap: HashMap<String, Any?>?): Bundle {
    val extras = Bundle()
    val sharedPrefs = AppModule.providesSharedPreferences(context)
    try {
        val adTargetingMap = mutableMapOf<String, Any?>()
        adTargetingMap.putAll(targetMap ?: emptyMap())
        val adSafetyContext = sharedPrefs.getString("adSafetyContext", "")
        // A stored "k=v&k2=v2" adds k and k2 and replaces the same keys from targetMap because it
        // is added second; an empty or missing value adds nothing.
        adTargetingMap.putAll(parseQueryParams(adSafetyContext))
        extras.putString("lotameid", sharedPrefs.getString("GALRITRA_ABBR", "all"))
        extras.putString("UID", sharedPrefs.getString("GALRITRA_UID", ""))
        extras.putString("meid", sharedPrefs.getString("me-id", ""))
        extras.putString("meid_seg", sharedPrefs.getString("MEID_SEG", ""))
        extras.putString("correlator", generateCorrelator())
        // With no targeting at all the bundle holds only the ids and the correlator. When
        // targeting exists without a cmskeywords key, the stored cms_keywords value, or "NA", is
        // added.
        if (adTargetingMap.isNotEmpty()) {
            if (!adTargetingMap.containsKey("cmskeywords")) {
                extras.putString("cmskeywords", sharedPrefs.getString("cms_keywords", "NA"))
            }
            for (entry in adTargetingMap) {
                // Only Boolean and String values reach the bundle, and Strings pass through
                // toCategoryTag first; values of any other type, and null values, are skipped.
                when (entry.value) {
                    is Boolean -> extras.putBoolean(entry.key, entry.value as Boolean)
                    is String -> extras.putString(
                        entry.key,
                        toCategoryTag(entry.value.toString())
                    )
                }
            }
        }
    } catch (ex: Exception) {
        reportException(ex)
    }
    return extras
}

/**
 * A mutable list of 300x250 then 300x600; loadManagerBanner gives the first entry to the Prebid
 * unit.
 */
fun defaultBannerSizes(): ArrayList<List<Int>> {
    return arrayListOf(
        arrayListOf(300, 250),
        arrayListOf(300, 600)
    )
}

/**
 * Native slot with the three units taken as given, cmsKeywords in the next unit position and "na"
 * after it. No targeting map is passed, and requiresRefresh is passed as autoRefresh.
 */
fun buildNativeAd(adUnit1: String, adUnit2: String, adUnit3: String, cmsKeywords: String?, requiresRefresh: Boolean, isVideo: Boolean): Advertisement {
    val sizes = defaultBannerSizes()
    val type = AllAdType.NATIVE
    return Advertisement(
        null, "0", adUnit1, adUnit2, adUnit3, cmsKeywords, "na", "mobile_android", "NETWORK_CODE",
        sizes, adType = type, isVideo = isVideo, autoRefresh = requiresRefresh
    )
}

/**
 * Returns the first path segment, e.g. the path /news/item gives "news". An empty path gives "na",
 * since splitting "" yields a single part.
 */
fun extractPathSegment(url: String): String {
    val path = URI(url).path
    val parts = path.split("/")
    return if (parts.size > 1) parts[1] else "na"
}

/**
 * IMU slot with the four unit fields as given and sizes 300x250 then 300x600, so Prebid bids at
 * 300x250. No targeting map or video flag is passed.
 */
fun buildImuAd(adUnit2: String, adUnit3: String, adUnit4: String, adUnit5: String): Advertisement {
    val type = AllAdType.IMU_AD_1
    val sizes = arrayListOf(arrayListOf(300, 250), arrayListOf(300, 600))
    return Advertisement(
        null, "1", "newsapp_android", adUnit2, adUnit3, adUnit4, adUnit5, "mobile_android", "NETWORK_CODE",
        sizes, adType = type
    )
}

/**
 * Leaderboard "lb1" with sizes 320x100 then 320x50; Prebid takes the first.
 */
fun buildLeaderboardAd(adUnit3: String, adUnit4: String, adUnit5: String): Advertisement {
    val type = AllAdType.LEADERBOARD_AD
    val sizes = arrayListOf(arrayListOf(320, 100), arrayListOf(320, 50))
    return Advertisement(
        null, "0", "newsapp_android", "lb1", adUnit3, adUnit4, adUnit5, "mobile_android", "NETWORK_CODE",
        sizes, adType = type
    )
}

/**
 * numeral names the slot, e.g. 2 gives "lb2", and "landingpage" and "na" fill the last two unit
 * fields.
 */
fun buildNumberedLeaderboardAd(adUnit3: String, numeral: Int = 1): Advertisement {
    val adLabel = "lb${numeral}"
    val type = AllAdType.LEADERBOARD_AD
    val sizes = arrayListOf(arrayListOf(320, 100), arrayListOf(320, 50))
    return Advertisement(
        null, "0", "newsapp_android", adLabel, adUnit3, "landingpage", "na", "mobile_android", "NETWORK_CODE",
        sizes, adType = type
    )
}

/**
 * Article slot whose third unit field is adUnit5 sanitized, a null giving "na". Unlike
 * buildArticleAd, the sizes depend only on isVideo: 640x360, 300x250 and 1x1 for video, or
 * 300x250, 300x169 and 1x1 for display.
 */
fun buildVideoArticleAd(adUnit1: String, adUnit2: String, adUnit5: String?, cId: String?, cTitle: String?, adType: AllAdType, isVideo: Boolean): Advertisement {
    val adUnit4 = sanitizeKeyword(adUnit5)
    val targetMap = HashMap<String, Any?>()
    targetMap["c_id"] = cId
    targetMap["c_title"] = cTitle
    val sizes: List<List<Int>> = if (isVideo) {
        listOf(listOf(640, 360), listOf(300, 250), listOf(1, 1))
    } else {
        listOf(listOf(300, 250), listOf(300, 169), listOf(1, 1))
    }
    val networkCode = "NETWORK_CODE"
    val adChannel = "articlepage"
    val device = "mobile_android"
    val siteName = "na"
    return Advertisement(
        null, "0", adUnit1, adUnit2, adUnit4, adChannel, siteName, device, networkCode,
        sizes, targetMap, adType = adType, isVideo = isVideo
    )
}

/**
 * Changes the ad in place and returns the same object so the call can be chained.
 */
fun setWatchPageUnits(ad: Advertisement): Advertisement {
    ad.adUnit3 = "watch"
    ad.adUnit4 = "detailpage"
    ad.adUnit5 = "na"
    return ad
}

/**
 * Takes the unit fields from a page URL path. For /news/world/story, "news" becomes the third unit
 * field, and because there are more than three parts "world" becomes the fourth and "detailpage"
 * the fifth; /news/story splits into three parts and gives "articlepage" and "na". A first segment
 * of "tonton" becomes "watch", and a null URL gives the same fields as setWatchPageUnits.
 */
fun setUnitsFromUrl(ads: Advertisement, vu: String? = null): Advertisement {
    if (vu != null) {
        val path = URI(vu).path
        val parts = path.split("/")
        val adunit3 = if (parts.size > 1) parts[1] else "na"
        ads.adUnit3 = if(adunit3 != "tonton") adunit3 else "watch"
        if(parts.size > 3) {
            ads.adUnit4 = parts[2]
            ads.adUnit5 = "detailpage"
        }else {
            ads.adUnit4 = "articlepage"
            ads.adUnit5 = "na"
        }
    } else {
        ads.adUnit3 = "watch"
        ads.adUnit4 = "detailpage"
        ads.adUnit5 = "na"
    }
    return ads
}

/**
 * Watch detail slot sized by adUnit2 and isVideo. lb1 gets 728x90 for video or 320x100 and 320x50,
 * imu1 and imu2 get 640x360, 300x250 and 1x1 or 300x600 and 300x250, and other units get 300x600
 * and 300x250 or 300x250 alone. The sanitized adUnit3 fills the third unit field and
 * "watch_detail" the fourth.
 */
fun buildWatchDetailAd(adUnit1: String = "newsapp_android", adUnit2: String, adUnit3: String?, cId: String, cTitle: String?, cmsKeywords: String?, requiresRefresh: Boolean = false, adType: AllAdType, isVideo: Boolean): Advertisement {
    val adUnit4 = sanitizeKeyword(adUnit3)
    val targetMap = HashMap<String, Any?>()
    targetMap["c_id"] = cId
    targetMap["c_title"] = cTitle
    targetMap["cmskeywords"] = cmsKeywords
    val sizes: List<List<Int>> = if (isVideo) {
        when(adUnit2) {
            "lb1" -> listOf(listOf(728, 90))
            "imu1", "imu2" -> listOf(listOf(640, 360), listOf(300, 250), listOf(1, 1))
            else -> listOf(listOf(300, 600), listOf(300, 250))
        }
    } else {
        when(adUnit2) {
            "lb1" -> listOf(listOf(320, 100), listOf(320, 50))
            "imu1", "imu2" -> listOf(listOf(300, 600), listOf(300, 250))
            else -> listOf(listOf(300, 250))
        }
    }
    val networkCode = "NETWORK_CODE"
    val adChannel = "watch_detail"
    val device = "mobile_android"
    val siteName = "na"
    return Advertisement(
        null, "0", adUnit1, adUnit2, adUnit4, adChannel, siteName, device, networkCode,
        sizes, targetMap, adType = adType, isVideo = isVideo, requiresRefresh = requiresRefresh
    )
}

/**
 * Registers the banner view with MibeFen, handing over the Prebid ad unit for in-app bidding.
 */
fun addBannerToMibeFen(adItem: Advertisement, listener: AHListener?, adView:  AdManagerAdView) {
    MibeFen.addBannerView(AdSdk.GAM, adView, object : InAppBidding {
        override fun getPrebidObject(adFormat: AdFormat, mediationAdUnitId: String): BannerAdUnit? {
            // The Prebid unit is read when MibeFen asks for it, so it reflects the current value,
            // which is null after destroyAd. No Amazon or Nimbus object is supplied.
            return adItem.bannerAdUnit
        }
        override fun getAmazonObject(adFormat: AdFormat, mediationAdUnitId: String): Nothing? {
            return null
        }
        override fun getNimbusObject(adFormat: AdFormat, mediationAdUnitId: String): Nothing? {
            return null
        }
    }, listener)
}

 /**
  * Builds and loads a banner only when the ad has no view yet, its first size holds at least two
  * numbers and its device is "mobile_android"; otherwise the call only clears isRefreshed. The ad
  * unit path joins the network code and all five unit fields as "/n/u1/u2/u3/u4/u5", and the same
  * string is used to look up the Prebid config id.
  */
 fun Advertisement.loadManagerBanner(
    context: Context,
    targetingMap: HashMap<String, Any?>?,
    useMibeFen: Boolean,
    onAppEventListener: (String, String) -> Unit,
    onAdsFailedToLoad: () -> Unit,
    onAdsLoaded: (Int, Int) -> Unit,
    onAdsLoadSuccess: () -> Unit,
    onAdsLoadFailure: (PbFindSizeError) -> Unit,
    onAdFetched: () -> Unit,
    listener: AHListener?
) {
    val prefs = AppModule.providesSharedPreferences(context)
    // A view that is already set is kept, so an ad filled by restoreLoadedAds is not requested
    // again until destroyAd clears it.
    if (adView == null) {
        val adSizes = ArrayList<AdSize>()
        if (!sizes.isNullOrEmpty()) {
            // Only the first entry is checked for length; every entry is then read with width at
            // index 0 and height at index 1.
            if (sizes[0].count() > 1) {
                if (device == "mobile_android") {
                    for (cat in sizes) {
                        val width = cat[0].toString().toDouble().toInt()
                        val height = cat[1].toString().toDouble().toInt()
                        adSizes.add(AdSize(width, height))
                    }

                    val config =
                        "/${networkCode}/${adUnit1}/${adUnit2}/${adUnit3}/${adUnit4}/${adUnit5}"
                    val configId = PrebidUtils.getConfigId(config, context)
                    // Prebid bids for the first size only, e.g. 320x100 for the leaderboard
                    // builders.
                    bannerAdUnit = BannerAdUnit(configId, adSizes[0].width, adSizes[0].height)
                    val extras = buildAdRequestBundle(context, targetingMap)
                    val adView = AdManagerAdView(context.findActivity()).apply {
                        adUnitId = config

                        // A fluid ad offers FLUID and 300x600 in place of its size list, while the
                        // Prebid unit keeps the first listed size.
                        if (this@loadManagerBanner.isFluid) {
                            setAdSizes(AdSize.FLUID, AdSize(300, 600))
                        } else {
                            val variants = adSizes.toTypedArray()
                            setAdSizes(*variants)
                        }

                        // Ad Manager app events reach the caller as name and data pairs.
                        appEventListener = AppEventListener { key, value -> onAppEventListener(key, value) }
                        adListener = object : AdListener() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                onAdsFailedToLoad()
                                super.onAdFailedToLoad(loadAdError)
                                Logger2.instance.forTag("Prebid").debug("Ad Log () Ad ${this@loadManagerBanner.adType} was failed to load! ${loadAdError.message} code: ${loadAdError.code}")
                            }
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                // The size lookup reads the ad's adView property, which is
                                // assigned at the end of this block, while SizeFindListener
                                // receives the new view directly through this@apply.
                                AdViewUtils.findPrebidCreativeSize(this@loadManagerBanner.adView, SizeFindListener(this@apply, onAdsLoadSuccess, onAdsLoadFailure, onAdsLoaded, adSizes, this@loadManagerBanner))
                            }
                        }
                    }

                    // MibeFen registration needs both the flag and an initialized SDK. It happens
                    // before the ad request is made.
                    if(useMibeFen) {
                        if(MibeFen.isInitialized()) {
                            addBannerToMibeFen(this, listener, adView)
                        }
                    }
                    // The extras travel as AdMob adapter network extras, and the stored member id,
                    // empty when unset, becomes the publisher provided id.
                    val adRequestBuilder =
                        AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(
                                AdMobAdapter::class.java,
                                extras
                            )
                    val memberId = prefs.getString("me-id", "")
                    val adRequest = adRequestBuilder.setPublisherProvidedId(memberId ?: "").build()
                    // Prebid demand is fetched before the Ad Manager load. On SUCCESS onAdFetched
                    // runs first; on any other result the same request is still loaded and the
                    // result code's name and ordinal are logged.
                    bannerAdUnit?.fetchDemand(adRequest) { resultCode ->
                        if(resultCode == ResultCode.SUCCESS) {
                            onAdFetched()
                            adView.loadAd(adRequest)
                        } else {
                            adView.loadAd(adRequest)
                            Logger2.instance.forTag("Prebid").debug("Ad request failed! for ${adType} with ${resultCode.name} and ${resultCode.ordinal}")
                        }
                    }
                    // From here on the ad has a view, so later calls for it skip the whole build.
                    this.adView = adView
                }
            }
        }
    }
    // Runs on every call, whether or not a view was built.
    isRefreshed = false
}

/**
 * Object form of the helpers above, as callers write them (AdUtils.buildLeaderboardAd(...)); each
 * member hands over to the top-level function.
 */
object AdUtils {
    fun generateCorrelator() = app.ui.generateCorrelator()
    fun isOutsideTimeWindow(adRotation: String?, schedule: Boolean?) = app.ui.isOutsideTimeWindow(adRotation, schedule)
    fun isLeaderboardUnit(ad: Advertisement) = app.ui.isLeaderboardUnit(ad)
    fun getAdSizeForType(ads: Advertisement) = app.ui.getAdSizeForType(ads)
    fun destroyAd(ads: Advertisement) = app.ui.destroyAd(ads)
    fun sanitizeKeyword(keyword: String?) = app.ui.sanitizeKeyword(keyword)
    fun extractPathSegment(url: String) = app.ui.extractPathSegment(url)
    fun setWatchPageUnits(ad: Advertisement) = app.ui.setWatchPageUnits(ad)
    fun buildImuAd(adUnit2: String, adUnit3: String, adUnit4: String, adUnit5: String) =
        app.ui.buildImuAd(adUnit2, adUnit3, adUnit4, adUnit5)
    fun buildLeaderboardAd(adUnit3: String, adUnit4: String, adUnit5: String) =
        app.ui.buildLeaderboardAd(adUnit3, adUnit4, adUnit5)
    fun buildArticleAd(adUnit1: String, adUnit2: String, id: String?, cId: String, cTitle: String?, adType: AllAdType, isVideo: Boolean) =
        app.ui.buildArticleAd(adUnit1, adUnit2, id, cId, cTitle, adType, isVideo)
    fun buildVideoArticleAd(adUnit1: String, adUnit2: String, adUnit5: String?, cId: String?, cTitle: String?, adType: AllAdType, isVideo: Boolean) =
        app.ui.buildVideoArticleAd(adUnit1, adUnit2, adUnit5, cId, cTitle, adType, isVideo)
    fun buildLeaderboardAdWithKeywords(id: String?, cId: String, cTitle: String?, cmsKeywords: String?, requiresRefresh: Boolean, adType: AllAdType, isVideo: Boolean) =
        app.ui.buildLeaderboardAdWithKeywords(id, cId, cTitle, cmsKeywords, requiresRefresh, adType, isVideo)

    /**
     * The banner load as the ads view calls it: the ad first, and the block report as a function,
     * handed to MibeFen as its listener.
     */
    fun loadManagerBanner(
        ad: Advertisement,
        context: Context,
        targetingMap: HashMap<String, *>?,
        useMibeFen: Boolean,
        onAppEventListener: (String, String) -> Unit,
        onAdsFailedToLoad: () -> Unit,
        onAdsLoaded: (Int, Int) -> Unit,
        onAdsLoadSuccess: () -> Unit,
        onAdsLoadFailure: (PbFindSizeError) -> Unit,
        onAdFetched: () -> Unit,
        onAdBlocked: (AdIncidentInfo) -> Unit
    ) = ad.loadManagerBanner(
        context, targetingMap as HashMap<String, Any?>?, useMibeFen, onAppEventListener, onAdsFailedToLoad, onAdsLoaded,
        onAdsLoadSuccess, onAdsLoadFailure, onAdFetched,
        object : AHListener {
            // Each block report that MibeFen sends goes straight to onAdBlocked; no other listener
            // method is overridden here.
            override fun onAdBlocked(incidentInfo: AdIncidentInfo) = onAdBlocked(incidentInfo)
        }
    )
}
