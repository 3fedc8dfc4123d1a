/*
 * Adapts one prebid object to InAppBidding: every format and ad unit gets that same object, while
 * the Amazon and Nimbus lookups always return null.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

class InAppBiddingWrapper(private val prebidObject: Any?) : InAppBidding {
    override fun getPrebidObject(adFormat: AdFormat, mediationAdUnitId: String): Any? {
        return prebidObject
    }

    override fun getAmazonObject(adFormat: AdFormat, mediationAdUnitId: String): Nothing? {
        return null
    }

    override fun getNimbusObject(adFormat: AdFormat, mediationAdUnitId: String): Nothing? {
        return null
    }
}
