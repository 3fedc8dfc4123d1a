/*
 * Holds a decrypted interstitial bid payload and sorts it into VAST, MRAID or plain JSON
 * rendering. bindReference is the entry point: only a String reference is decrypted, parsed,
 * reduced to its "data" object and classified. The getters then report the type, markup and
 * creative id derived from that classification, and they return UNKNOWN or null until a payload
 * has been bound. Matching uses keys and a pattern taken from the injected config.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import org.json.JSONObject

class InterstitialAd2(val adFormat: AdFormat, val config: AdNetworkConfig8): AdAdapter<Any>() {

    private var adData : JSONObject? = null
    private var mraidHtml : String? = null
    private var vastData: String? = null
    private var creativeId = ""
    /**
     * Reports VIDEO or HTML from which sections are present, separate from renderType, which
     * chooses the renderer.
     */
    private var creativeType: AdType = AdType.UNKNOWN
    private var renderType: AdDataType = AdDataType.UNKNOWN

    override fun pause() {
    }

    override fun bindReference(adView: WeakReference<Any>) {
        val adMarkup = adView.get()
        // Non-string references and blank decrypted payloads leave every field at its initial
        // value.
        if (adMarkup is String) {
            val markupString = BiddingDataReporter.instance.decryptPayload(adMarkup)
            if (markupString.isNotBlank()) {
                // JSONObject throws JSONException on a payload that is not valid JSON; a payload
                // without a "data" object leaves adData null.
                adData = (JSONObject(markupString).optJSONObject("data"))
                classifyData()
            }
        }
    }

    override fun getAdDataType(): AdDataType {
        return renderType
    }

    override fun getAdType(): AdType {
        return creativeType
    }

    override fun getCreativeId(): String? {
        // The id is read on first use and cached; while adData is null or lacks the key, it stays
        // empty and is looked up again on the next call.
        if (creativeId.isBlank()) {
            creativeId = adData?.optString("creative_id") ?: ""
        }
        return creativeId
    }

    override fun getAdMarkupType(): AdMarkupType? {
        // MRAID and UNKNOWN render types map to no markup type.
        return when (renderType) {
            AdDataType.JSON -> AdMarkupType.INTERSTITIAL_AD_JSON
            AdDataType.VAST -> AdMarkupType.INTERSTITIAL_VAST
            else -> null
        }
    }

    override fun getData(): Any? {
        return adData
    }

    override fun getHtmlMarkup(): String? {
        return mraidHtml
    }

    override fun getVastMarkup(): String? {
        return vastData
    }

    override fun release() {
        adData = null
    }


    /**
     * Example: a video section containing the VAST key plus a non-blank display section sets
     * creativeType to HTML, because the display check runs second, while renderType becomes VAST
     * and only vastData is stored.
     */
    private fun classifyData() {
        adData?.let {
            val videoDataString = adData?.optJSONObject("video")?.optString("data")
            val displayDataString = adData?.optJSONObject("display")?.optString("data")

            val types = mutableListOf<AdDataType>()

            if (videoDataString.isNullOrBlank().not()) {
                creativeType = AdType.VIDEO
            }

            if (displayDataString.isNullOrBlank().not()) {
                creativeType = AdType.HTML
            }

            // Either the main or the backup VAST key matches case-insensitively anywhere in the
            // video string.
            val isVastContent = (videoDataString ?: "").contains(config.vastData.key, ignoreCase = true)
                    || (videoDataString ?: "").contains(config.vastDataBackup.key, ignoreCase = true)
            // Display data counts as MRAID on a case-insensitive key match or when it contains the
            // config regex.
            val isMssContent = (displayDataString ?: "").contains(config.data.key, ignoreCase = true)
                    || (displayDataString ?: "").contains(config.data.reg)

            if (isVastContent) {
                types.add(AdDataType.VAST)
                vastData = videoDataString
            }

            // VAST takes precedence, so the MRAID markup is only kept when no VAST was found
            if (isMssContent && !isVastContent) {
                types.add(AdDataType.MRAID)
                mraidHtml = displayDataString
            }

            // Neither VAST nor MRAID found means the payload is rendered as JSON.
            if (types.isEmpty()) {
                types.add(AdDataType.JSON)
            }

            renderType = when {
                types.contains(AdDataType.VAST) -> AdDataType.VAST
                types.contains(AdDataType.MRAID) -> AdDataType.MRAID
                else -> AdDataType.JSON
            }

        }
    }

    companion object {

    }
}
