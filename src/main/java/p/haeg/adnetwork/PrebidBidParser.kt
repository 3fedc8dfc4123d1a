/*
 * Fills the creative id and ad markup from a Prebid bid response. parseBidResponse fetches the raw
 * response and parses it as JSON. processSeatBids then scans the seat bids, and findMatchingBid
 * picks the bid whose impid equals the given uuid.
 */
package p.haeg.adnetwork

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException

abstract class PrebidBidParser(adNetworkParams: AdNetworkParams) : PrebidMetaDataExtractor(adNetworkParams) {

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    fun parseBidResponse(adView: WeakReference<Any>, uuid: String) {
        // Parsing happens only when the Prebid rendering class is present and the current content
        // is unknown or blank.
        if (MediationUtils.isClassAvailableCached("org.prebid.mobile.rendering.networking.BaseNetworkTask") && (getContentFormat() == AdDataType.UNKNOWN || getContent().isBlank())
        ) {
            val response = fetchResponseString(adView)
            if (response != null) {
                // A malformed response makes the JSONObject constructor throw JSONException, which
                // this method declares.
                processSeatBids(JSONObject(response), uuid)
            }
        }
    }

    fun processSeatBids(jsonObject: JSONObject, uuid: String) {
        jsonObject.optJSONArray("seatbid").let { seatBids ->
            seatBids?.let {
                for (i in 0 until it.length()) {
                    val bids = it.optJSONObject(i).optJSONArray("bid")
                    // Stops at the first seat without bids or at the first matching bid
                    if (bids == null) return
                    val impidExists = findMatchingBid(bids, uuid)
                    if (impidExists != null) return
                }
            }
        }
    }

    fun findMatchingBid(bids: JSONArray, uuid: String): JSONObject? {
        for (j in 0 until bids.length()) {
            val bidItem = bids.optJSONObject(j)
            // Null bid entries are skipped by the safe call, and the first match wins, e.g. impid
            // "abc" matches uuid "abc".
            if (uuid == bidItem?.optString("impid")) {
                setCreativeId(bidItem.optString("crid"))
                setAdMarkup(bidItem.optString("adm"))
                return bidItem
            }
        }
        return null
    }
}
