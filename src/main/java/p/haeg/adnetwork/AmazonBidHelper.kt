/*
 * Fetches the Amazon DTBAdResponse bid for an ad from its in-app bidding object, keyed by the
 * mediator's ad format and ad unit id. Each step gives null on null params, null mediator data, a
 * missing Amazon class, a null bidding object or a result of another type.
 */
package p.haeg.adnetwork

import com.amazon.device.ads.DTBAdResponse
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

internal object AmazonBidHelper {
    fun getBid(adNetworkParams: AdNetworkParams?): DTBAdResponse? {
        if (adNetworkParams != null) {
            val bidding = adNetworkParams.bidding
            val adInfo = adNetworkParams.mediatorData
            return getBidFromRequest(bidding, adInfo)
        }
        return null
    }

    fun getBidFromRequest(bidding: InAppBidding?, adInfo: AdInfo2?): DTBAdResponse? {
        return if (adInfo != null) getAmazonBid(bidding, adInfo.format, adInfo.adUnitId) else null
    }

    fun getAmazonBid(
        bidding: InAppBidding?, adFormat: AdFormat, mediationAdUnitId: String
    ): DTBAdResponse? {
        // The class check comes first, so the DTBAdResponse cast is evaluated only when that class
        // can be found.
        return if (MediationUtils.isClassAvailableCached("com.amazon.device.ads.DTBAdResponse")) {
            bidding?.getAmazonObject(adFormat, mediationAdUnitId) as? DTBAdResponse
        } else null
    }
}
