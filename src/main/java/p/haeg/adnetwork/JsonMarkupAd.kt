/*
 * Pulls display data out of a JSON ad response. bindReference turns the bound object into a
 * string, reads its "adunit" field, unpacks it with gzip and base64, and passes the first "ads"
 * entry's "ad_markup" object to parseAdMarkup. parseAdMarkup picks one of three paths: native
 * template, video, or markup URL. Each path sets markupType and markupSource and fills either
 * jsonData or vmUrl, which the getters then expose. release clears the URL, data and stored
 * response but keeps the ids and types.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The ad format is fixed per instance and, together with markupSource, decides what
 * getAdMarkupType returns.
 */
class JsonMarkupAd(
    private val adFormat: AdFormat,
) : AdAdapter<Any?>() {
    /**
     * Set only by parseVmUrl, either taken as-is from "vm_url" or decoded from "adm"/"adMarkup".
     */
    private var vmUrl: String? = null
    private var jsonData: JSONObject? = null
    var adId: String? = null
        private set
    /**
     * Overwritten on every bind with the string form of the bound object and cleared by release.
     */
    private var responseJson: String? = null
    /**
     * A blank value here lets bindReference run extraction, so a response whose "creative_id" is
     * missing or empty is parsed again on the next bind.
     */
    private var creativeId: String = ""
    override fun getCreativeId(): String = creativeId
    override fun getAdType(): AdType = markupType
    /**
     * Stays UNKNOWN until parseAdMarkup picks a path.
     */
    private var markupType: AdType = AdType.UNKNOWN
    override fun getAdDataType(): AdDataType = markupSource
    private var markupSource: AdDataType = AdDataType.UNKNOWN

    val markupUrl: String?
        get() = vmUrl

    override fun getData(): JSONObject? = jsonData

    override fun release() {
        vmUrl = null
        jsonData = null
        responseJson = null
    }


    /**
     * For BANNER, only the JSON-sourced paths (native or video) map to NATIVE_AD, and an MRAID
     * banner gives null; the other listed formats give a fixed type whatever the source.
     */
    override fun getAdMarkupType(): AdMarkupType? {
        return when (adFormat) {
            AdFormat.NATIVE -> AdMarkupType.NATIVE_AD
            AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON
            AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON
            AdFormat.BANNER -> {
                when (markupSource) {
                    AdDataType.JSON -> AdMarkupType.NATIVE_AD
                    else -> null
                }
            }
            else -> null
        }
    }

    override fun bindReference(adView: WeakReference<Any>) {
        val json = adView.get().toString()
        responseJson = json
        if (creativeId.isBlank()) {
            json?.let { raw ->
                try {
                    // optString gives "" when "adunit" is missing, so decoding then fails or
                    // yields blank and extraction stops.
                    val unitRoot = JSONObject(raw).optString("adunit")
                    val decoded = MediationUtils.decodeGzipBase64(unitRoot)
                    // This return leaves bindReference entirely, not just the let block.
                    if (decoded.isNullOrBlank()) return
                    // A missing or empty "ads" array, or a first entry without "ad_markup", leaves
                    // all parsed state untouched.
                    val adMarkup = JSONObject(decoded).optJSONArray("ads")?.let { arr ->
                        if (arr.length() == 0) null else arr.optJSONObject(0)?.optJSONObject("ad_markup")
                    }
                    if (adMarkup != null) {
                        parseAdMarkup(adMarkup)
                    }
                } catch (_: Exception) {
                    // swallow: best-effort extraction
                }
            }
        }
    }

    override fun pause() {
    }


    /**
     * Example: template_type "native" gives NORMAL/JSON; any other template with a non-blank video
     * URL gives VIDEO/JSON; otherwise NORMAL/MRAID, and only vmUrl is filled.
     */
    fun parseAdMarkup(adMarkup: JSONObject) {
        creativeId = adMarkup.optString("creative_id", "")
        adId = adMarkup.optString("id", "")
        val templateType = adMarkup.optString("template_type", "")
        if (templateType == "native") {
            markupType = AdType.NORMAL
            markupSource = AdDataType.JSON
            parseNativeTemplate(adMarkup)
        } else {
            // A blank "videoUrl" is turned into null so that the ORIGINAL_VIDEO_URL lookup is
            // tried.
            var videoUrl: String? = adMarkup.optString("videoUrl")?.takeIf { it.isNotBlank() }
            if (videoUrl == null) videoUrl = findValueByKey(adMarkup, "ORIGINAL_VIDEO_URL") as String?
            if (!videoUrl.isNullOrBlank()) {
                markupType = AdType.VIDEO
                parseVideoAd(adMarkup, videoUrl)
                markupSource = AdDataType.JSON
            } else {
                markupType = AdType.NORMAL
                markupSource = AdDataType.MRAID
                parseVmUrl(adMarkup)
            }
        }
    }

    /**
     * A non-blank "vm_url" wins. Otherwise "adm" is used, then "adMarkup", and "isCompressed"
     * chooses gzip+base64 or plain base64 decoding. If none are present, vmUrl keeps its earlier
     * value.
     */
    fun parseVmUrl(adMarkup: JSONObject) {
        val vmRaw = adMarkup.optString("vm_url", "")
        if (vmRaw.isNotBlank()) {
            vmUrl = vmRaw
            return
        } else {
            val viaAdm = adMarkup.optString("adm").takeIf { it.isNotBlank() } ?: adMarkup.optString("adMarkup")
            if (viaAdm.isNullOrBlank()) return
            val isCompressed = adMarkup.optBoolean("isCompressed", false)
            vmUrl = if (isCompressed) MediationUtils.decodeGzipBase64(viaAdm) else MediationUtils.decodeBase64(viaAdm)
        }
    }

    /**
     * The landing page comes from "landingPage", then "CTA_BUTTON_URL". The icon comes from
     * "iconUrl", then "icon", which may be "".
     */
    fun parseVideoAd(adMarkup: JSONObject, videoUrl: String) {
        var ctaUrl = findValueByKey(adMarkup, "landingPage") as String?
        if (ctaUrl == null) ctaUrl = findValueByKey(adMarkup, "CTA_BUTTON_URL") as String?

        var iconUrl: String? = adMarkup.optString("iconUrl").takeIf { it.isNotBlank() }
        if (iconUrl == null) iconUrl = adMarkup.optString("icon")

        // Every tracking entry is copied as a string; a missing "trackingUrls" gives an empty
        // array.
        val trackersArray = JSONArray().apply {
            adMarkup.optJSONArray("trackingUrls")?.let { arr ->
                for (i in 0 until arr.length()) put(arr.optString(i))
            }
        }

        val description = adMarkup.optString("description")

        jsonData = JSONObject().apply {
            // In org.json, putting a null value removes the key, so "landingPage" is absent when
            // neither lookup found a URL.
            put("landingPage", ctaUrl)
            put("videoUrl", videoUrl)
            put("iconUrl", iconUrl)
            put("description", description)
            put("trackers", trackersArray)
        }
    }

    /**
     * The icon falls back in order: APP_ICON url, then MAIN_IMAGE url, then "vm_url". The CTA
     * falls back: CTA_BUTTON_URL, then the first tpat "clickUrl", then the first tpat
     * "download.ctaClick".
     */
    fun parseNativeTemplate(adMarkup: JSONObject) {
        var appName = ""
        var appDescription = ""
        var ctaUrl = ""
        var iconUrl = ""

        adMarkup.optJSONObject("template_settings")?.let { templateSettings ->
            templateSettings.optJSONObject("normal_replacements")?.let { normalReplacements ->
                appName = normalReplacements.optString("APP_NAME", "")
                appDescription = normalReplacements.optString("APP_DESCRIPTION", "")
                ctaUrl = normalReplacements.optString("CTA_BUTTON_URL", "")
            }

            templateSettings.optJSONObject("cacheable_replacements")?.let { cacheableReplacements ->
                val appIconObject = cacheableReplacements.optJSONObject("APP_ICON")
                iconUrl = appIconObject?.optString("url", "") ?: ""

                if (iconUrl.isBlank()) {
                    cacheableReplacements.optJSONObject("MAIN_IMAGE")?.let { mainImage ->
                        iconUrl = mainImage.optString("url", "")
                    }
                }
            }
        }

        if (iconUrl.isBlank()) {
            iconUrl = adMarkup.optString("vm_url", "")
        }

        if (ctaUrl.isBlank()) {
            adMarkup.optJSONObject("tpat")?.let { tpat ->
                tpat.optJSONArray("clickUrl")?.let { arr ->
                    if (arr.length() > 0) ctaUrl = arr.optString(0, "")
                }
                if (ctaUrl.isBlank()) {
                    // "download.ctaClick" is a single literal key inside tpat, not a nested path.
                    tpat.optJSONArray("download.ctaClick")?.let { arr ->
                        if (arr.length() > 0) ctaUrl = arr.optString(0, "")
                    }
                }
            }
        }

        jsonData = JSONObject().apply {
            put("landingPage", ctaUrl)
            put("description", appDescription)
            put("title", appName)
            // "image_link" is left out entirely when every icon source was blank.
            if (iconUrl.isNotBlank()) {
                put("image_link", iconUrl)
            }
        }
    }
}
