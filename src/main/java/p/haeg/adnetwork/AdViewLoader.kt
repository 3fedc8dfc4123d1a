/*
 * Binds an ad view by passing it to the inherited bid handling with an empty second argument and
 * ignoring any exception.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

class AdViewLoader(adNetworkParams: AdNetworkParams) :
    PrebidBidHandler(adNetworkParams) {

    override fun bindReference(adView: WeakReference<Any>) {
        try {
            this.handleBid(adView, "")
        } catch (ex: Exception) {
        }
    }
}
