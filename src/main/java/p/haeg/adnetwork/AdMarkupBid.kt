/*
 * Extracts a creative from a raw bid string passed in through a weak reference, then reports its
 * creative id, markup and type. bindReference decodes the payload in one of two ways: as JSON
 * whose "adMarkup" field is URL-encoded, or as gzip plus Base64 text. parseBid then reads the
 * first object of the "bid" array that findValueByKey returns. Until a bid is parsed, the getters
 * report UNKNOWN types and an empty id.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class AdMarkupBid : AdAdapter<Any>() {

    private var mraidMarkup: String? = null
    private var rawBid: String? = null
    private var creativeId: String = ""
    private var adType: AdDataType = AdDataType.UNKNOWN
    private var mediaType: AdType = AdType.UNKNOWN

    override fun getAdDataType(): AdDataType {
        return adType
    }

    override fun getAdType(): AdType {
        return mediaType
    }

    override fun getCreativeId(): String {
        return creativeId
    }

    /**
     * VAST markup is stored in the same field but returns null here. getData returns it whatever
     * the type.
     */
    override fun getHtmlMarkup(): String? {
        if(adType == AdDataType.MRAID) {
            return mraidMarkup
        }
        return null
    }

    /**
     * creativeId and both types survive release, so getCreativeId still reports the last parsed bid.
     */
    override fun release() {
        mraidMarkup = null
        rawBid = null
    }

    override fun getData(): String? {
        return mraidMarkup
    }

    override fun pause() {

    }

    fun getNone(): Nothing? {
        return null
    }

    override fun bindReference(adView: WeakReference<Any>) {
        // This is true when the markup is null or blank, so a parsed non-blank creative is never
        // overwritten. An empty adm leaves the object open to parsing again.
        if(mraidMarkup?.isBlank() != false) {
            // If the referent is gone or is not a String, the method returns before assigning, so
            // rawBid keeps its previous value.
            rawBid = adView.get() as? String ?: return
            runSafely {
                // JSON payloads carry a URL-encoded markup, anything else is decoded directly
                if (rawBid?.startsWith("{") == true) {
                    JSONObject(rawBid ?: return@runSafely null).optString("adMarkup")?.let {
                        parseBid(URLDecoder.decode(it, "utf-8"))
                    }
                } else {
                    MediationUtils.decodeGzipBase64(rawBid)?.let {
                        parseBid(it)
                    }
                }
            }
        }
    }

    private fun parseBid(jsonMarkup: String) {
        // JSONObject throws on text that is not JSON, and getJSONObject(0) throws on an empty
        // array.
        val bidObj: JSONObject? = findValueByKey<JSONArray>(JSONObject(jsonMarkup), "bid")?.getJSONObject(0)
        bidObj?.let { bidData ->
            creativeId = bidData.optString("crid")

            val adm = bidData.optString("adm")
            mraidMarkup = adm
            // The check ignores case. For example, adm "<vast ..." or "<?xml ..." gives
            // VAST/VIDEO, while "<div>" or an empty string gives MRAID/HTML.
            if (adm.startsWith("<VAST", true) || adm.startsWith("<?xml", true)) {
                adType = AdDataType.VAST
                mediaType = AdType.VIDEO
            } else {
                adType = AdDataType.MRAID
                mediaType = AdType.HTML
            }
        }
    }
}
