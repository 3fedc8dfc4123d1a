package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class AmazonBannerHandler(private val adNetworkParams: AdNetworkParams) : AdNetworkHandler {

    /**
     * Checks if the Amazon SDK returned a valid ad response.
     *
     * @return `true` if an Amazon response is available, otherwise `false`.
     */
    fun hasAmazonResponse(): Boolean = AmazonBidHelper.getBid(adNetworkParams) != null

    /**
     * True when the manager does not validate the Amazon adapter for this format.
     */
    fun isDisabled(): Boolean =
        !AdNetworkManager.getDefaultInstance()
            .validateAdapter(AdSdk.AMAZON, adNetworkParams.mediatorData.format)

    /**
     * Validates whether the Amazon response's unique `bid_identifier` is present in the mediation adapter bid.
     *
     * @param adAdapter The ad adapter containing the bid data to be matched.
     * @return `true` if the `bid_identifier` from the Amazon response is found in the ad adapter's markup or data, otherwise `false`.
     */
    @Suppress("ComplexCondition")
    private fun matchesBid(adAdapter: AdAdapter<*>?): Boolean {
        // Any exception, including one from slicing the bid key, is logged and turns into no
        // match.
        try {
            val response = AmazonBidHelper.getBid(adNetworkParams)
            val uniqueIdentifier = response?.renderingBundle?.getString("bid_identifier")

            if (!uniqueIdentifier.isNullOrBlank()) {
                val adData = resolveBidKey(adAdapter)
                // The `bid_identifier` has to appear in the resolved bid data to count as a match.
                return adData?.contains(uniqueIdentifier) ?: false
            }
            return false
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
            return false
        }
    }


    /**
     * Resolves the bid key from the given `AdAdapter`.
     *
     * The adapter's markup is used, falling back to its data when that is a string; the key and length
     * from the Amazon config then select the part of it that identifies the bid.
     *
     * @param adAdapter The ad adapter containing metadata and ad data for the current format.
     * @return The resolved bid key, or `null` if no valid key can be determined.
     */
    private fun resolveBidKey(adAdapter: AdAdapter<*>?): String? {
        val config =
            AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.AMAZON, adNetworkParams.mediatorData.format) as? BannerAdConfig3

        // Markup comes first. Data is used only when it is a String and markup is null or blank.
        var markup = adAdapter?.getHtmlMarkup()
        if (markup.isNullOrBlank()) {
            markup = adAdapter?.getData() as? String
        }

        return if (!markup.isNullOrBlank() && config != null) {
            // With no dataConfig there is no key to cut, so no bid key is resolved.
            val dataConfig = config.dataConfig ?: return null

            extractBidId(dataConfig.key, markup, dataConfig.ml.toInt())
        } else {
            null
        }
    }

    private fun extractBidId(key: String, markup: String, ml: Int): String? {
        // For example, markup = "xx key123yy", key = "key", ml = 6 gives start 3 and returns "key123".
        val start = markup.indexOf(key)
        // Check if the key exists
        if (start >= 0) {
            // Take ml characters starting at the key
            val end = minOf(start + ml, markup.length)

            // If start + ml runs past the end of markup, the rest of markup is taken.
            return markup.substring(start, end)
        }
        return null
    }

    override fun findResponseMapper(adAdapter: AdAdapter<*>?): AdResponseMapper? {
        // The checks short-circuit in order, so bid matching and adapter validation run only when
        // an Amazon bid exists.
        if (hasAmazonResponse() && matchesBid(adAdapter) && !isDisabled()) {
            // Only BANNER gives an ad. Every other format falls through to null.
            when (adNetworkParams.mediatorData.format) {
                AdFormat.BANNER -> {
                    return InterstitialAdFactory()
                }
                else -> {}
            }
        }
        return null
    }
}
