/*
 * Holds one decoded bid response. bindReference reads a Base64 string from the weak reference,
 * decodes it as UTF-8 JSON, and parseBidResponse takes the first bid of the first seatbid to fill
 * the creative id, bid id and markup. The markup is classed as VAST video or MRAID HTML and
 * exposed through the getters, and release clears only the raw and bid data.
 */
package p.haeg.adnetwork

import android.util.Base64
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONObject

internal class BidResponseData : AdAdapter<Any?>() {

    var bidId: String? = null
    var bidData: String? = null
    var rawBiddingData: String? = null
    var playerType: AdDataType = AdDataType.UNKNOWN
    var markupType: AdType = AdType.UNKNOWN
    private var creativeId: String = ""
    override fun getCreativeId(): String = creativeId
    private var htmlMarkup: String? = null
    override fun getHtmlMarkup(): String? = htmlMarkup
    var vastXml: String? = null
    override fun getVastMarkup(): String? = vastXml

    override fun getAdDataType(): AdDataType {
        return playerType
    }

    override fun getAdType(): AdType {
        return markupType
    }

    override fun release() {
        rawBiddingData = null
        bidData = null
    }

    override fun pause() {
        //not required
    }

    override fun getData(): String? = bidData

    fun getEmptyResult(): Nothing? {
        return null
    }

    override fun bindReference(adView: WeakReference<Any>) {

        // Once a bid is parsed, later binds are ignored until release clears bidData.
        if (!bidData.isNullOrBlank()) return

        rawBiddingData = adView.get() as? String
        rawBiddingData?.let {
            runSafely {
                val rawJson = String(Base64.decode(rawBiddingData, Base64.DEFAULT), StandardCharsets.UTF_8)
                parseBidResponse(rawJson)
            }
        }
    }

    private fun parseBidResponse(rawJson: String) {
        val json = JSONObject(rawJson)
        // Only a null from findValueByKey skips parsing; the later getters throw when an index or
        // key is absent.
        val bid = (findValueByKey<JSONArray>(json, "seatbid"))
            ?.getJSONObject(0)
            ?.getJSONArray("bid")
            ?.getJSONObject(0)
        if (bid != null) {
            creativeId = bid.optString("crid")
            bidId = bid.optString("id")
            bidData = bid.optString("adm")
            // adm may be plain or Base64, and when decoding throws, the plain text is kept.
            try {
                val decodedBytes = Base64.decode(bidData, Base64.DEFAULT)
                bidData = String(decodedBytes, StandardCharsets.UTF_8)
            } catch (_: Exception) {
                //do nothing
            }
            bidData?.let {
                // The prefix check ignores case, so "<vast" or "<?XML" counts as VAST video, and
                // anything else, an empty string included, counts as MRAID HTML.
                if (it.startsWith("<VAST", true) ||
                    it.startsWith("<?xml", true)) {
                    playerType = AdDataType.VAST
                    markupType = AdType.VIDEO
                    vastXml = it
                } else {
                    playerType = AdDataType.MRAID
                    markupType = AdType.HTML
                    htmlMarkup = it
                }
            }
        }
    }

}
