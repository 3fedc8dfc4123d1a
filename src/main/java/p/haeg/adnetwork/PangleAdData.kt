/*
 * Extracts a Pangle full-screen ad's JSON data, creative ID, ad type and markup type from the ad
 * object, for reading through the getters. bindReference first fetches a response string by
 * dataRefId and parses it. If that gives no data, it falls back to parseAdData, which scrapes JSON
 * strings and media URLs and switches to the _2 markup types. Both paths fill a missing target_url
 * from app.download_url. release drops only the JSON.
 */
package p.haeg.adnetwork

import android.webkit.URLUtil
import android.webkit.WebView
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

class PangleAdData(
    private val pangleConfig: AdNetworkConfig4,
    private val dataRefId: CacheType,
    private val alternativeDataRefId: CacheType,
    val adFormat: AdFormat,

    ): AdAdapter<Any>() {

    private var data: JSONObject? = null
    override fun getData(): JSONObject? = data
    private var creativeId: String = ""
    override fun getCreativeId(): String = creativeId
    override fun getAdType(): AdType = adType
    private var adType: AdType = AdType.NORMAL
    override fun getAdMarkupType(): AdMarkupType = markupType
    /**
     * Any format other than interstitial gets the rewarded markup type.
     */
    private var markupType: AdMarkupType = when (adFormat) {
        AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON
        AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON
        else -> AdMarkupType.REWARDED_AD_JSON
    }

    override fun bindReference(adView: WeakReference<Any>) {
        val target = adView.get() ?: return
        // Extraction is skipped once both a creative ID and data exist, and WebView targets are
        // never parsed.
        if ((creativeId.isBlank() || data == null) && target !is WebView) {
            AdDataFetcher.fetch(dataRefId, target, pangleConfig.data.key, pangleConfig.data.md)?.let { result ->
                result.value?.let {
                    parseResponse(it)
                }
            }
            if (data == null) {
                parseAdData(target)
            }
        }
    }

    override fun pause() {
        // no-op
    }

    fun parseResponse(responseString: String) {
        try {
            val json = JSONObject(responseString)
            this.data = json
            // data is set to the whole response before the ad array is read. A response without
            // that array therefore still leaves data non-null and skips the parseAdData fallback.
            val ad = json.optJSONArray(pangleConfig.data.key)?.optJSONObject(0) ?: return
            applyImageMode(ad)
            fixTargetUrl(ad)
            val sessionParams = ad.optJSONObject("session_params")
            // The configured creative ID key is read only when session_params is absent. If
            // session_params exists without parent_aid, optString yields an empty string.
            creativeId = sessionParams?.optString("parent_aid") ?: ad.optString(pangleConfig.creativeId.key) ?: ""
        } catch (ignored: JSONException) {
            // malformed response is ignored
        }
    }

    fun parseAdData(adView: Any) {
        markupType = when(adFormat) {
            AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON_2
            AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON_2
            else -> AdMarkupType.REWARDED_AD_JSON_2
        }

        val rawer = pangleConfig.dataTarget

        // The last extracted string that is not a valid URL and parses as a JSON object becomes
        // data.
        AdDataFetcher.getStringOrEmpty(null, adView, rawer.key, null, rawer.md).forEach { result ->
            val resultString = result.value as String?
            if (resultString != null && !URLUtil.isValidUrl(resultString)) {
                // A string that fails to parse keeps the previous data. For example, the strings
                // [valid JSON A, "junk"] leave data as A.
                data = try { JSONObject(resultString) } catch (ignored: JSONException) { data }
            }
        }

        // When no JSON was found, parsing stops here, before the creative ID and media URLs are
        // looked up.
        data?.let { adData ->
            fixTargetUrl(adData)
        } ?: return

        val creativeIdResult = AdDataFetcher.fetch(
            CacheType.PANGLE_JSON_FULL_SCREEN_CREATIVE_ID,
            adView,
            pangleConfig.creativeId.reg,
            pangleConfig.creativeId.md
        )
        var endCardUrl = ""
        // On any failure the end-card URL stays empty, so no media URL is excluded as an end card.
        creativeIdResult?.value?.let { result ->
            endCardUrl = try {
                val creativeIdJSON = JSONObject(result)
                creativeId = creativeIdJSON.getString(pangleConfig.creativeId.reg)
                data?.put(pangleConfig.creativeId.reg, creativeId)
                creativeIdJSON.optString(rawer.reg)
            } catch (ignore: Exception) {
                ""
            }
        }

        val ext = rawer.rawCidRawData ?: ".mp4"
        val mediaResult = AdDataFetcher.fetch(alternativeDataRefId, adView, ext, rawer.md)
        val urls = UrlCollector.collectUrls(mediaResult?.value, rawer.ml)
        urls.forEach { url ->
            val isEndCardUrl = endCardUrl.isNotEmpty() && url.contains(endCardUrl)
            val isVideoUrl = url.endsWith(ext)

            // With ext ".mp4", a URL ending ".mp4" sets video_url and the VIDEO type, and any
            // other URL sets image_url. URLs containing the end-card URL are skipped, and a later
            // URL of the same kind overwrites an earlier one.
            if (isVideoUrl && !isEndCardUrl) {
                data?.put("video_url", url)
                adType = AdType.VIDEO
            } else if (!isVideoUrl && !isEndCardUrl) {
                data?.put("image_url", url)
            }
        }
    }

    fun applyImageMode(ad: JSONObject) {
        val imageMode = ad.optInt("image_mode")
        // Supported image modes switch the ad to VIDEO with VAST markup. Other modes leave both
        // values unchanged.
        if (TikTokAdSupport.INSTANCE.isTikTokSupported(imageMode)) {
            adType = AdType.VIDEO
            markupType = when (adFormat) {
                AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_VAST
                AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_VAST
                else -> AdMarkupType.REWARDED_AD_VAST
            }
        }
    }

    fun fixTargetUrl(ad: JSONObject) {
        val targetUrl = ad.optString("target_url")
        if (targetUrl.isNullOrBlank()) {
            // If the app object has no download_url, optString gives an empty string, and that
            // empty string is written as target_url.
            val downloadUrl = ad.optJSONObject("app")?.optString("download_url")
            downloadUrl?.also { ad.put("target_url", it) }
        }
    }

    override fun release() {
        data = null
    }
}
