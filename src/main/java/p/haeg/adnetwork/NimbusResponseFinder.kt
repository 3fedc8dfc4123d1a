/*
 * Finds a Nimbus ad view in a view tree by class name and gets the NimbusResponse that in-app
 * bidding holds for a format and ad unit. The resolve methods chain from params to mediator data
 * to format and ad unit id, and any null link yields null.
 */
package p.haeg.adnetwork

import android.view.View
import com.adsbynimbus.request.NimbusResponse
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

object NimbusResponseFinder {

    fun findNimbusAdView(root: View?): View? {
        return ViewFinder.searchClassTree(root, arrayOf(
            "com.adsbynimbus.render.NimbusAdView"
        ))
    }

    fun resolveResponseFromAd(bidding: InAppBidding?, ad: AdInfo2?): NimbusResponse? {
        return ad?.let { resolveResponse(bidding, it.format, it.adUnitId) }
    }

    fun resolveResponseFromParams(adNetworkParams: AdNetworkParams?): NimbusResponse? {
        return adNetworkParams?.let { resolveResponseFromAd(it.bidding, it.mediatorData) }
    }

    fun resolveResponse(bidding: InAppBidding?, adFormat: AdFormat, mediationAdUnitId: String): NimbusResponse? {
        // Checking that the class exists first means the cast to NimbusResponse is only tried when
        // the Nimbus SDK is present; as? also gives null for an object of another type.
        if (MediationUtils.isClassAvailableCached("com.adsbynimbus.request.NimbusResponse")) {
            return bidding?.getNimbusObject(adFormat, mediationAdUnitId) as? NimbusResponse
        }
        return null
    }
}
