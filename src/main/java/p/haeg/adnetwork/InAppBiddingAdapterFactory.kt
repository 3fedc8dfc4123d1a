package p.haeg.adnetwork

import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import java.lang.ref.WeakReference

class InAppBiddingAdapterFactory : AdResponseMapper {

    /**
     * Null without a bidding object; otherwise the Nimbus bidding becomes the ad holder, VAST
     * bids get the handler and others the adapter.
     */
    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        if (adNetworkParams.bidding == null)
            return null

        return NimbusInAppBidding(adNetworkParams).run {
            adNetworkParams.adHolder = this
            this.bindReference(WeakReference<Any>(adNetworkParams.bidding))
            if (this.isVast())
                NimbusBannerHandler(adNetworkParams)
            else
                NimbusBannerAdapter(adNetworkParams)
        }
    }
}
