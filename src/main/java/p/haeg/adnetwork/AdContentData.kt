/*
 * Parses a Base64-encoded ad payload into creative fields that the adapter getters then expose.
 * bindReference drives the whole flow. It decodes the payload to JSON and takes the first entry of
 * the object that findParentObject returns for the contentType key under media. It records the
 * creative id and markup type from that entry. It then either hands the payload to the
 * AdMarkupRenderer or parses the ad type and content locally into JSON, VAST or HTML markup. The
 * getters only read fields set during that pass, and release clears several of them along with the
 * renderer.
 */
package p.haeg.adnetwork

import android.util.Base64
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import org.json.JSONObject

internal class AdContentData(
    private val adFormat: AdFormat
) : AdAdapter<Any>() {

    /**
     * Set only for JSON content, with a landing_page entry added, and returned by getData.
     */
    private var contentJson: JSONObject? = null
    /**
     * Holds the last non-blank URL-decoded markup found by findTagAndDecode; release does not
     * clear it.
     */
    private var decodedContent: String? = null
    private var htmlMarkup: String? = null
    private var vastMarkup: String? = null
    private var creativeId: String? = null
    private var adType: AdType = AdType.UNKNOWN
    /**
     * Derived from markupType in parseContentType and used by parseContentByType to pick a parser;
     * it stays as it was when the renderer accepts the markup type.
     */
    private var contentKind: AdDataType = AdDataType.UNKNOWN
    private var markupType: MarkupType = MarkupType.UNKNOWN
    private var unityInterstitialConfig: UnityInterstitialConfig? = null
    /**
     * Handles markup types it accepts; its renderer field is what getScarBiddingRedirectData
     * returns.
     */
    private val adTracker = AdMarkupRenderer()

    /**
     * The Unity interstitial adapter is fetched at construction, and reload fetches it again.
     */
    init {
        loadUnityConfig()
    }

    override fun getCreativeId(): String {
        return creativeId.orEmpty()
    }

    /**
     * Only interstitial and rewarded formats have a markup type; any other format yields null.
     */
    override fun getAdMarkupType(): AdMarkupType? {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> AdMarkupType.INTERSTITIAL_AD_JSON
            AdFormat.REWARDED -> AdMarkupType.REWARDED_AD_JSON
            else -> null
        }
    }

    override fun getScarBiddingRedirectData(): ScarBiddingRedirectData? {
        return adTracker.renderer
    }

    override fun getHtmlMarkup(): String? {
        return htmlMarkup
    }

    override fun getVastMarkup(): String? {
        return vastMarkup
    }

    override fun release() {
        adTracker.release()
        creativeId = null
        contentJson = null
        vastMarkup = null
        htmlMarkup = null
        unityInterstitialConfig = null
    }

    override fun getData(): JSONObject? {
        return contentJson
    }

    fun getDecodedContent(): String? {
        return decodedContent
    }

    private fun loadUnityConfig() {
        unityInterstitialConfig =
            AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.UNITY, AdFormat.INTERSTITIAL) as UnityInterstitialConfig
    }

    override fun getAdType(): AdType {
        return adType
    }

    override fun getAdDataType(): AdDataType {
        return contentKind
    }

    override fun getAdText(owner: Any?): String? {
        return htmlMarkup
    }

    override fun reload() {
        loadUnityConfig()
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // A non-empty creative id means a payload was already parsed, so later calls do nothing
        // until release clears it. An empty id from optString does not count, so such a payload
        // can be parsed again.
        if (!creativeId.isNullOrEmpty()) return

        // Only a String referent is treated as the encoded payload; a cleared or non-String
        // referent is ignored.
        if (adView.get() is String) {
            try {
                val adJson = decodeAdContent(adView)

                val mediaJson = adJson.optJSONObject("media")
                val contentTypeWrapper = mediaJson?.let { findParentObject(it, "contentType") }
                // Only the first key of the wrapper is used. A missing media object or wrapper
                // returns with nothing set, while an empty wrapper makes next() throw, and that
                // exception is logged below.
                val firstKey = contentTypeWrapper?.keys()?.next()
                val selectedMediaObject = firstKey?.let {
                    contentTypeWrapper?.optJSONObject(it)
                } ?: return

                creativeId = selectedMediaObject.optString("creativeId")
                parseContentType(selectedMediaObject)
                // Markup types handled by the renderer skip the local parsing below
                if (adTracker.isAllowedType(markupType)) {
                    // findTagAndDecode is passed in so the renderer can pull markup out with the
                    // same ad_html/markup lookup.
                    adTracker.loadRenderer(adJson, selectedMediaObject, ::findTagAndDecode)
                } else {
                    parseAdType(selectedMediaObject)
                    parseContentByType(selectedMediaObject)
                }
            } catch (e: Exception) {
                MibeFenLogger.logException(e)
            }
        }
    }

    private fun decodeAdContent(adView: WeakReference<Any>): JSONObject {
        val decoded = Base64.decode(adView.get() as String?, Base64.DEFAULT)
        var jsonString = String(decoded, StandardCharsets.UTF_8)
        // Strip anything surrounding the JSON object
        if (!jsonString.startsWith("{")) {
            // For example, text like x{"a":1}y is trimmed to {"a":1}. With no brace, indexOf gives
            // -1, substring throws, and the exception reaches the catch in bindReference.
            jsonString = jsonString.substring(jsonString.indexOf("{"), jsonString.lastIndexOf("}") + 1)
        }
        return JSONObject(jsonString)
    }

    private fun parseContentByType(adJson: JSONObject) {
        runSafely {
            val adContent = adJson.optString("content")
            // UNKNOWN content, including renderer-handled types, leaves every markup field unset.
            when (contentKind) {
                AdDataType.JSON -> parseJsonContent(adContent)
                AdDataType.VAST -> parseVastContent(adContent)
                AdDataType.MRAID -> parseMarkupJson(adContent)
                else -> {}
            }
        }
    }

    private fun parseAdType(adJson: JSONObject) {
        runSafely {
            val type = adJson.optString("adType", "")
            // Any other value, including a missing adType, counts as NORMAL.
            adType = when (type) {
                "VIDEO" -> AdType.VIDEO
                "MRAID" -> AdType.HTML
                else -> AdType.NORMAL
            }
        }
    }

    private fun parseContentType(adJson: JSONObject) {
        runSafely {
            // The contentType string is matched against each MarkupType typeId; no match gives
            // UNKNOWN.
            markupType = MarkupType.values().firstOrNull { it.typeId == adJson.optString("contentType", "") } ?: MarkupType.UNKNOWN
            // Renderer-handled types skip the contentKind mapping, because bindReference sends
            // them to the renderer instead.
            if (adTracker.isAllowedType(markupType)) {
                return@runSafely
            }
            contentKind = when (markupType) {
                MarkupType.MRAID_HTML,
                MarkupType.MRAID_HTML_URL,
                MarkupType.MRAID_HTML_VIDEO,
                MarkupType.MRAID_HTML_ENCODED -> AdDataType.MRAID
                MarkupType.VAST,
                MarkupType.VAST_ENCODED -> AdDataType.VAST
                MarkupType.JSON -> AdDataType.JSON
                else -> AdDataType.UNKNOWN
            }
        }
    }

    private fun parseJsonContent(mainContent: String) {
        try {
            val adJson = JSONObject(mainContent)
            contentJson = adJson
            val playStoreId = adJson.optString("appStoreId")
            val landingPage = AppUtils.getPlayStoreUrl(playStoreId)
            // landing_page is built from appStoreId; a missing appStoreId passes an empty string
            // to getPlayStoreUrl.
            contentJson?.put("landing_page", landingPage)
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    private fun parseMarkupJson(mainContent: String) {
        // There is no catch here, so invalid JSON propagates into the runSafely block in
        // parseContentByType.
        val adJson = JSONObject(mainContent)
        htmlMarkup = findTagAndDecode(adJson)
    }

    private fun parseVastContent(vastContent: String) {
        // Only VAST_ENCODED content is Base64-decoded; a failed decode yields null, and the raw
        // content is used instead.
        val decodedString = if (markupType == MarkupType.VAST_ENCODED) {
            runCatching {
                String(Base64.decode(vastContent, Base64.DEFAULT), StandardCharsets.UTF_8)
            }.getOrNull()
        } else null
        // The URL-decoded text is preferred, then the Base64-decoded text, then the raw content;
        // plain VAST is URL-decoded straight from the raw string.
        vastMarkup = urlDecode(decodedString ?: vastContent) ?: decodedString ?: vastContent
    }

    fun findTagAndDecode(contentJson: JSONObject): String? {
        return runSafely {
            // ad_html is checked before markup, and the first key with a non-blank value wins even
            // when the other key also exists.
            val priorityKeys = arrayOf("ad_html", "markup")
            for (key in priorityKeys) {
                val value = findValueByKey(contentJson, key) as String?
                if (value != null && !value.isBlank()) {
                    // Prefer the URL-decoded markup, falling back to the raw value
                    val result = runSafely {
                        val decoded = URLDecoder.decode(value, "UTF-8")
                        // A value that decodes to blank gives null, so the elvis below returns the
                        // raw value and decodedContent keeps its previous value.
                        if (decoded != null && decoded.isBlank()) return@runSafely null
                        decoded?.also { decodedContent = it }
                    } ?: value
                    return@runSafely result
                }
            }
            return@runSafely null
        }
    }
}
