/*
 * Decides whether an ad rendered through the GAM adapter came from a Nimbus bid by comparing
 * auction ids. findResponseMapper needs three things: a Nimbus response for these params, an
 * auction id found in the GAM ad's text that equals the bid's, and a valid Nimbus adapter for the
 * format. Only banners then get an InAppBiddingAdapterFactory.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class NimbusBidMatcher(
    private val adNetworkParams: AdNetworkParams
) : AdNetworkHandler {

    fun hasNimbusResponse(): Boolean {
        return NimbusResponseFinder.resolveResponseFromParams(adNetworkParams) != null
    }

    fun isNimbusUnavailable(): Boolean {
        return !AdNetworkManager.instance.validateAdapter(
            AdSdk.NIMBUS,
            adNetworkParams.mediatorData.format
        )
    }

    fun matchesAuction(gpiAdController: AdAdapter<*>?): Boolean {

        try {
            // A missing or blank Nimbus auction id never matches; any exception during the lookup
            // is logged and counts as no match.
            val auctionId =
                NimbusResponseFinder.resolveResponseFromParams(adNetworkParams)?.bid?.auction_id
            auctionId?.also {
                if (auctionId.isNotBlank()) {
                    val gpiAuctionId = findAuctionId(gpiAdController)

                    if (!gpiAuctionId.isNullOrBlank()) {
                        if (auctionId == gpiAuctionId) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
        return false
    }

    override fun findResponseMapper(adController: AdAdapter<*>?): AdResponseMapper? {

        // hasNimbusResponse and matchesAuction each resolve the Nimbus response again; && stops at
        // the first failed check.
        return if (hasNimbusResponse() && matchesAuction(adController) && !isNimbusUnavailable()) {

            when (adNetworkParams.mediatorData.format) {
                AdFormat.BANNER -> {
                    InAppBiddingAdapterFactory()
                }

                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Each entry of iabAuctionIdList is tried in order and the first non-blank id wins; the result
     * is null when the GAM config is not an AdNetworkConfig9 or there is no text to search.
     */
    fun findAuctionId(gpiAdController: AdAdapter<*>?): String? {
        val gpiConfig =
            AdNetworkManager.instance.getAdapter(
                AdSdk.GAM,
                adNetworkParams.mediatorData.format
            ) as? AdNetworkConfig9

        // Falls back to the ad data when there is no usable MRAID source
        var query = gpiAdController?.getHtmlMarkup()
        if (query.isNullOrBlank()) {
            // Used only if the data is itself a String; any other type gives null here.
            query = gpiAdController?.getData() as? String
        }


        if (query.isNullOrBlank().not() && gpiConfig != null) {
            gpiConfig.iabAuctionIdList?.let { idList ->
                for (idConfig in idList) {
                    val auctionString = extractAuctionSubstring(
                        idConfig.key,
                        query ?: "",
                        idConfig.ml,
                    )
                    // Example: query "q=1&auction_id=ab12&z", key "auction_id=" and ml 30 give
                    // "auction_id=ab12&z"; if reg matches "auction_id=ab12", removing the key and
                    // quotes leaves "ab12".
                    auctionString?.let { auctionStringValue ->
                        var id =
                            Regex(idConfig.reg).findAll(auctionStringValue).toList()
                                .firstOrNull()?.value?.replace(
                                    idConfig.key,
                                    "",
                                )
                                    ?.replace("\"", "")?.trim()

                        if (id.isNullOrBlank().not()) {
                            return id
                        }
                    }
                }
            }
        }
        return null
    }

    fun extractAuctionSubstring(key: String, query: String, maxLength: Int): String? {

        // Only the first occurrence of key is used; a negative maxLength makes substring throw.
        val startIndex = query.indexOf(key)

        if (startIndex != -1) {
            // Never cut past the end of the query
            val endIndex = minOf(startIndex + maxLength, query.length)
            return query.substring(startIndex, endIndex)
        }

        return null
    }
}
