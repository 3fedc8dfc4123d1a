/*
 * Fills in the creative id and ad markup from a Prebid bid response when the extracted metadata
 * lacks them. handleBid fetches the response string for the ad view and walks the seatbid array,
 * then each bid array. findPrebidBid picks a bid by matching the uuid against the targeting cache
 * ids. With a blank uuid it picks the first bid whose header-bidding targeting is complete, and
 * selectBid records that bid's crid and adm.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutionException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class PrebidBidHandler(adnetworkParams: AdNetworkParams) : PrebidMetaDataExtractor(adnetworkParams) {
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    fun handleBid(adView: WeakReference<Any>, uuid: String) {
        // Does nothing when the Prebid networking class is absent. It also skips parsing when the
        // content format and the creative id are both already known.
        if (!MediationUtils.isClassAvailable("org.prebid.mobile.rendering.networking.BaseNetworkTask")) return
        if (getContentFormat() == AdDataType.UNKNOWN || getCreativeId().isBlank()) {
            // A response that is not a JSON object makes the JSONObject constructor throw
            // JSONException, which handleBid passes on to its caller.
            fetchResponseString(adView)?.let { seatBid -> processSeatBids(JSONObject(seatBid), uuid) }
        }
    }

    fun processSeatBids(seatObj: JSONObject, uuid: String) {
        seatObj.optJSONArray("seatbid")?.let { seatArr ->
            for (j in 0 until seatArr.length()) {
                val bidArr = seatArr.optJSONObject(j).optJSONArray("bid") ?: return
                // The loop ends as soon as one seat's bids produce a match; selectBid has already
                // recorded that match.
                if (findPrebidBid(bidArr, uuid) != null) return
            }
        }
    }

    fun findPrebidBid(bidArr: JSONArray, uuid: String): JSONObject? {
        val endIndex = bidArr.length()
        for (i in 0 until endIndex) {
            bidArr.optJSONObject(i)?.let { bidObj ->
                val innerExt = bidObj.optJSONObject("ext")
                val prebid = innerExt?.optJSONObject("prebid")
                val targeting = prebid?.optJSONObject("targeting")

                // With a blank uuid, the first bid whose targeting passes isValidPrebidBid wins.
                // isValidPrebidBid stores bidding properties for every bid it checks, even ones
                // that fail.
                if (uuid.isBlank() && isValidPrebidBid(targeting, innerExt, bidObj)) {
                    return selectBid(bidObj)
                }

                // A uuid matches when it equals hb_cache_id_local without its leading "Prebid_",
                // hb_cache_id, or hb_uuid. For example, a local id "Prebid_abc" matches uuid
                // "abc".
                val hb_cache_id_local = targeting?.optString("hb_cache_id_local")?.removePrefix("Prebid_")
                val hb_cache_id = targeting?.optString("hb_cache_id")
                val hb_uuid = targeting?.optString("hb_uuid")

                if (uuid == hb_cache_id_local || uuid == hb_cache_id || uuid == hb_uuid) {
                    return selectBid(bidObj)
                }
            }
        }
        return null
    }

    fun isValidPrebidBid(
        targeting: JSONObject?,
        innerExt: JSONObject?,
        bidObj: JSONObject?
    ): Boolean {
        // Sets the bidding properties from the bidder, the original cpm and currency, and the crid
        // before validating. A bid is then valid only with a non-blank hb_pb, a non-blank vendor
        // name read back from those properties, and a non-blank hb_cache_id. Any exception is
        // logged and counts as invalid.
        if (targeting == null) return false
        return try {
            val hb_pb = targeting.optString("hb_pb")
            val hb_bidder = targeting.optString("hb_bidder")
            setBiddingProperties(
                HeaderBiddingProperties(
                    hb_bidder,
                    "prebid",
                    innerExt?.optDouble("origbidcpm"),
                    innerExt?.optString("origbidcur"),
                    bidObj?.optString("crid")
                )
            )
            val hb_cache_id = targeting.optString("hb_cache_id")
            val winnerName = getBiddingProperties()?.vendorName
            val hasWinner = winnerName != null && !winnerName.isBlank()
            hb_pb != null && !hb_pb.isBlank() && hasWinner && hb_cache_id != null && !hb_cache_id.isBlank()
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
            false
        }
    }

    fun selectBid(bidObj: JSONObject): JSONObject {
        // optString returns an empty string when crid or adm is missing, so an empty value is
        // stored rather than null.
        setCreativeId(bidObj.optString("crid"))
        setAdMarkup(bidObj.optString("adm"))
        return bidObj
    }

    fun provideBidProperties(): HeaderBiddingProperties? {
        return getBiddingProperties()
    }
}
