/*
 * Pulls the first bid's creative id and markup out of the request data behind a fullscreen ad
 * object, and keeps the markup only when it looks like VAST. bindReference does the extraction
 * once a FullscreenAd is bound and the config says how to fetch the data. The getters then report
 * what was found, and release clears the ad reference, JSON, id and markup.
 */
package p.haeg.adnetwork

import com.moloco.sdk.publisher.FullscreenAd
import org.json.JSONObject
import java.lang.ref.WeakReference

class FullscreenAdData(
    private val adNetworkConfig: AdNetworkConfigData?,
    private val dataRefId: CacheType,
) : AdAdapter<Any>() {

    private var adViewRef: WeakReference<FullscreenAd?>? = null
    private var markupData: String? = null
    private var creativeId: String = ""
    private var adDataType: AdDataType = AdDataType.MRAID
    private var creativeType: AdType = AdType.HTML
    private var responseJson: JSONObject? = null

    override fun bindReference(adView: WeakReference<Any>) {
        // An empty crid leaves creativeId blank, so later calls extract again. release also blanks
        // creativeId, which allows the same.
        if (creativeId.isBlank() &&
            MediationUtils.isClassAvailableCached("com.moloco.sdk.publisher.FullscreenAd")
        ) {
            adViewRef = WeakReference(adView.get() as? FullscreenAd)

            if (adViewRef?.get() != null) {
                adNetworkConfig?.objectConfig?.let { details ->
                    AdDataFetcher.fetch(
                        dataRefId,
                        adViewRef?.get()!!,
                        details.key,
                        details.md
                    )
                        ?.let { rawRequestData ->
                            (rawRequestData.value)?.let { requestData ->
                                val root = JSONObject(requestData)
                                // optJSONArray gives null for a missing seatbid. getJSONObject(0)
                                // and getJSONArray("bid") throw JSONException out of this method
                                // when the array is empty or the key is absent.
                                val seatBidArray = root.optJSONArray("seatbid")
                                val firstSeatBid = seatBidArray?.getJSONObject(0)
                                val bidArray = firstSeatBid?.getJSONArray("bid")
                                val firstBid = bidArray?.getJSONObject(0)
                                if (seatBidArray != null && firstSeatBid != null && bidArray != null && firstBid != null) {
                                    creativeId = firstBid.optString("crid")
                                    markupData = firstBid.optString("adm")
                                }
                                // The parsed root is kept even when no complete bid was found.
                                responseJson = root
                            }
                        }
                }

                // check if markup is Vast
                markupData?.let {
                    // The check ignores case, so markup such as "<vast version=..." counts as
                    // VAST. Anything else, such as HTML, is dropped, and the types stay MRAID and
                    // HTML.
                    if (it.startsWith("<VAST", true) || it.startsWith("<?xml", true)) {
                        adDataType = AdDataType.VAST
                        creativeType = AdType.VIDEO
                    } else {
                        markupData = null
                    }
                }
            }
        }
    }

    override fun getData(): String? {
        return markupData
    }

    override fun getCreativeId(): String {
        return creativeId
    }

    override fun getAdDataType(): AdDataType {
        return adDataType
    }

    override fun getAdType(): AdType {
        return creativeType
    }

    override fun pause() {

    }

    fun getPlayerConfig(): Nothing? = null

    /**
     * adDataType and creativeType keep their last values.
     */
    override fun release() {
        adViewRef?.clear()
        adViewRef = null
        responseJson = null
        creativeId = ""
        markupData = null
    }
}
