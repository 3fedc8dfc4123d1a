/*
 * Reads the winning bid for these parameters, records its creative id, type and price as bidding
 * properties, and sorts its markup into VAST or MRAID. bindReference ignores the reference passed
 * in and runs fetchBid and then parseMarkup. The getters expose the results, and getData always
 * returns null.
 */
package p.haeg.adnetwork

import com.adsbynimbus.request.NimbusResponse
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import java.lang.ref.WeakReference

class NimbusInAppBidding(private val adNetworkParams: AdNetworkParams) : AdData2<InAppBidding?> {

    private var markup: String? = null
    private var vastXml: String? = null
    private var bidInfo: HeaderBiddingProperties? = null
    private var crid: String = ""
    private var creativeType: AdType = AdType.UNKNOWN
    private var adDataType: AdDataType = AdDataType.UNKNOWN

    override fun bindReference(inAppBiddingWeakRef: WeakReference<Any>) {
        // UNKNOWN means no markup has been parsed yet. A missing response leaves it UNKNOWN, so
        // the next call tries again.
        if (adDataType == AdDataType.UNKNOWN) {
            val data = fetchBid()
            parseMarkup(data)
        }
    }

    private fun fetchBid(): String? {
        val response: NimbusResponse? = NimbusResponseFinder.resolveResponseFromParams(adNetworkParams)

        response?.bid?.let { bid ->
            var rawCrid: String? = bid.crid
            if (rawCrid != null) {
                val index = rawCrid.indexOf("<crid>")
                // Keeps the text from the tag onward, so "abc<crid>42" becomes "<crid>42". Without
                // the tag, the crid is kept whole.
                if (index >= 0) {
                    rawCrid = rawCrid.substring(index)
                }
                crid = rawCrid
            }
            creativeType = if (bid.type == "video") AdType.VIDEO else AdType.NORMAL
            // The price is the cent value converted to Double, so 150 cents becomes 150.0, with
            // the currency set to "usd".
            bidInfo = HeaderBiddingProperties(
                bid.network,
                "nimbus",
                bid.bid_in_cents.toDouble(),
                "usd",
                crid
            )
            return bid.markup
        }
        return null
    }

    private fun parseMarkup(adMarkup: String?) {
        try {
            adMarkup?.let { markup ->
                if (markup.startsWith("<?xml")) {
                    adDataType = AdDataType.VAST
                    vastXml = markup
                } else {
                    adDataType = AdDataType.MRAID
                    this.markup = markup
                    creativeType = AdType.HTML
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun getData(): Nothing? {
        return null
    }

    fun getCreativeType(): AdType {
        return creativeType
    }

    fun getCrid(): String {
        return crid
    }

    override fun getBiddingProperties(): HeaderBiddingProperties? {
        return bidInfo
    }

    fun getMarkup(): String? {
        return markup
    }

    fun getVastXml(): String? {
        return vastXml
    }

    fun isVast(): Boolean {
        return adDataType == AdDataType.VAST
    }
}
