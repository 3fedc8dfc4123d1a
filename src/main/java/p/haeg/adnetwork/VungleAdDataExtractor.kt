/*
 * Pulls creative details out of a Vungle ad object for one ad format. bindReference is the entry
 * point. It reads the creative id, reaches the internal AdPayload through reflection, and calls a
 * sample a video when the template holds a video URL. From there it builds JSON video data, native
 * JSON or decoded MRAID HTML, and the getters return whatever it stored. release clears the HTML,
 * data and payload but keeps creativeId, type and data type.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.AdInternal
import com.vungle.ads.internal.model.AdPayload
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class VungleAdDataExtractor(private val adFormat: AdFormat) : AdAdapter<Any>() {

    /**
     * A non-blank value marks the extractor as already bound; bindReference returns early from
     * then on, including after release.
     */
    private var creativeId: String = ""
    private var creativeType: AdType = AdType.UNKNOWN
    private var dataType: AdDataType = AdDataType.UNKNOWN

    private var adPayload: AdPayload? = null
    private var adUnitId : String? = null

    private var htmlContent: String? = null
    private var adData: JSONObject? = null

    override fun getAdDataType(): AdDataType {
        return dataType
    }

    override fun getAdType(): AdType {
        return creativeType
    }

    override fun getCreativeId(): String {
        return creativeId
    }

    override fun getAdMarkupType(): AdMarkupType? {
        return when (adFormat) {
            AdFormat.NATIVE -> AdMarkupType.NATIVE_AD
            AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON
            AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON
            // A banner yields NATIVE_AD only when binding left the data type as JSON; a banner
            // bound as MRAID gives null.
            AdFormat.BANNER -> if (getAdDataType() == AdDataType.JSON) AdMarkupType.NATIVE_AD else null
            else -> null
        }
    }

    override fun getHtmlMarkup(): String? {
        return htmlContent
    }

    override fun getData(): JSONObject? {
        return adData
    }

    fun getAdUnitId(): String? {
        return adUnitId
    }

    override fun release() {
        htmlContent = null
        adData = null
        adPayload = null
    }

    override fun pause() {
    }

    fun isVideo(): Boolean {
        return creativeType == AdType.VIDEO
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // Binding runs at most once per extractor and only when the Vungle SDK class is present.
        if (creativeId.isNotBlank() || !MediationUtils.isClassAvailableCached("com.vungle.ads.BaseAd")) {
            return
        }
        if (adView.get() != null) {
            try {
                val baseAd = adView.get() as? BaseAd
                creativeId = baseAd?.creativeId ?: ""
                if (MediationUtils.isClassAvailableCached("com.vungle.ads.internal.AdInternal")) {
                    val internalAd = ReflectionHelper.invokeMethod(AdEventType.VUNGLE_INTERNAL_AD_OBJECT, AdInternal::class.java, baseAd, 1)
                    adPayload = internalAd?.advertisement
                }

                adUnitId = adPayload?.adUnit()?.id


                // The ORIGINAL_VIDEO_URL replacement is tried first, then MAIN_STREAM; if both are
                // blank or absent, the creative counts as NORMAL.
                var videoUrl =
                    adPayload?.adUnit()?.templateSettings?.normalReplacements?.get("ORIGINAL_VIDEO_URL") as String?
                if (videoUrl.isNullOrBlank()) {
                    videoUrl = adPayload?.adUnit()?.templateSettings?.normalReplacements?.get("MAIN_STREAM") as String?
                }

                creativeType = when {
                    videoUrl.isNullOrBlank() -> AdType.NORMAL
                    else -> AdType.VIDEO
                }

                when (creativeType) {
                    AdType.VIDEO -> {
                        buildVideoData(adPayload, videoUrl)
                        dataType = AdDataType.JSON
                        // A full-screen video stops here with JSON video data and no HTML. A
                        // banner video goes on, and the branch below may overwrite dataType, for
                        // example to MRAID with both video data and HTML kept.
                        if (adFormat.isFullScreenFormat()) return
                    }
                    else -> {
                    }
                }

                val isNativeAd = MediationUtils.isClassAvailableCached("com.vungle.ads.NativeAd") && adView.get() is NativeAd
                when {
                    // NATIVE format with an object that is not a NativeAd still sets JSON, but
                    // buildNativeAdData returns early and leaves any video data in place.
                    adFormat == AdFormat.NATIVE || isNativeAd -> {
                        dataType = AdDataType.JSON
                        buildNativeAdData(adView.get(), adPayload)
                    }
                    else -> {
                        dataType = AdDataType.MRAID
                        extractHtml(adPayload)
                    }
                }
            } catch (exception: Exception) {
                MibeFenLogger.logException(exception)
            }
        }
    }

    /**
     * Stores a JSON object of landing page, video URL, icon, description and trackers; with no ad
     * unit it returns and adData stays unchanged.
     */
    fun buildVideoData(adPayload: AdPayload?, videoUrl : String?) {
        val adUnit = adPayload?.adUnit() ?: return
        // Order: non-blank CTA_BUTTON_URL, then non-blank deeplinkUrl, then a Play Store URL built
        // from APP_STORE_ID.
        var landingPageURL = (adUnit.templateSettings?.normalReplacements?.get("CTA_BUTTON_URL") as String?)?.takeUnless { it.isBlank() } ?:
            adUnit.deeplinkUrl
        // Fall back to the store page when no usable landing page is present
        landingPageURL = landingPageURL?.takeUnless { it.isBlank() } ?:
            AppUtils.getPlayStoreUrl(adUnit.templateSettings?.normalReplacements?.get("APP_STORE_ID") as String?)

        val cacheableReplacements = adUnit.templateSettings?.cacheableReplacements
        // APP_ICON's URL is preferred and EC_IMAGE's URL is the fallback.
        val iconUrl = cacheableReplacements?.let {
            (it["APP_ICON"] as AdPayload.CacheableReplacement?)?.url
                ?: (it["EC_IMAGE"] as AdPayload.CacheableReplacement?)?.url
        }

        val trackersArray = JSONArray()
        // Tracker lists from every tpat entry are merged into one flat array.
        adUnit.tpat?.values?.flatten()?.forEach { trackersArray.put(it) }

        val appDescription = adUnit.templateSettings?.normalReplacements?.get("APP_LONG_DESCRIPTION") as String?

        val data = JSONObject().apply {
            // With org.json, putting a null value leaves that key out of the object.
            put("landingPage", landingPageURL)
            put("videoUrl", videoUrl)
            put("iconUrl", iconUrl)
            put("description", appDescription)
            put("trackers", trackersArray)
        }

        adData = data
    }

    fun extractHtml(adPayload: AdPayload?) {
        if (adPayload == null) return
        // When EC_HTML_COMPRESS is "true", EC_HTML is gzip+Base64 decoded; otherwise a non-blank
        // ADM_HTML is Base64 decoded, and when it is blank htmlContent keeps its previous value.
        if ((adPayload.getMRAIDArgsInMap()["EC_HTML_COMPRESS"] as String?).equals("true")) {
            val html = adPayload.getMRAIDArgsInMap()["EC_HTML"] as String?
            htmlContent = MediationUtils.decodeGzipBase64(html)
        } else {
            val html = adPayload.getMRAIDArgsInMap()["ADM_HTML"] as String?
            if (!html.isNullOrBlank()) {
                htmlContent = MediationUtils.decodeBase64(html)
            }
        }
    }

    fun buildNativeAdData(baseAd: Any?, adPayload: AdPayload?) {
        // The APP_ICON URL is the one written under "image_link".
        val appIcon = adPayload?.adUnit()?.templateSettings?.cacheableReplacements?.get("APP_ICON") as AdPayload.CacheableReplacement?
        val videoUrl = appIcon?.url


        // Only a NativeAd produces data; any other object leaves adData untouched.
        val ad = baseAd as? NativeAd ?: return
        val jsonObject = JSONObject()
        // Same CTA-then-deeplink order as buildVideoData, but with no Play Store fallback.
        val landingPage =
            (adPayload?.adUnit()?.templateSettings?.normalReplacements?.get("CTA_BUTTON_URL") as String?)?.takeUnless { it.isBlank() }
                ?: adPayload?.adUnit()?.deeplinkUrl
        jsonObject.put("landingPage", landingPage)
        jsonObject.put("description", ad.getAdBodyText())
        jsonObject.put("title", ad.getAdTitle())
        videoUrl?.let { jsonObject.put("image_link", it) }

        adData = jsonObject
    }
}
