package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import java.net.URLDecoder
import org.json.JSONObject

/**
 * Reads an IronSource banner's bid response from the mediated ad, as IronSourceRewardedAd2 does for
 * rewarded ads: the banner config's raw lookup key is a format pattern filled with the placement id;
 * the URL-encoded ad markup is decoded in place and its first bid gives the creative id.
 */
internal class IronSourceBannerMediationAd(
    private val config: IronSourceBannerConfig?,
    private val sdk: AdSdk,
    private val format: AdFormat,
    private val placementId: String?
) : AdAdapter<Any>() {

    private var bidResponse: JSONObject? = null
    private var creativeId: String? = null

    override fun bindReference(adObject: WeakReference<Any>) {
        // Parsed only once; release() allows a new read.
        if (bidResponse != null) return
        val details = config?.rawConfig ?: return
        val key = details.key?.let { String.format(it, placementId) } ?: return
        val body = AdDataFetcher.fetch(
            CacheType.IRONSOURCE_BANNER_OBJECT,
            adObject.get(),
            key,
            details.getActualMd(sdk, format)
        )?.value
        if (body.isNullOrEmpty()) return
        runSafely {
            val response = JSONObject(body)
            val markup = JSONObject(URLDecoder.decode(response.optString("adMarkup", ""), "utf-8"))
            response.put("adMarkup", markup)
            bidResponse = response
            // Only the first bid is read; "creativeId" is preferred, with "crid" as the fallback.
            markup.optJSONObject("seatbid")?.optJSONArray("bid")?.optJSONObject(0)?.let { bid ->
                creativeId = bid.optString(if (bid.has("creativeId")) "creativeId" else "crid")
            }
        }
    }

    override fun getData(): Any? = bidResponse

    override fun getCreativeId(): String? = creativeId

    override fun getAdDataType(): AdDataType = AdDataType.JSON

    override fun release() {
        bidResponse = null
        creativeId = null
    }
}
