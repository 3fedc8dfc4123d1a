/*
 * Carries what a mediation integration supplies: the SDK, ad object, optional bidding, publisher
 * listener, events and unit id, with the format and metadata set after construction.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import com.mibefen.sdk.engine.listeners.AHListener

data class MediationParams(
    val mediation: AdSdk,
    var adObject: Any,
    val inAppBidding: InAppBidding?,
    val adListener: Any?,
    val publisherEvents: AHListener?,
    val mediationUnitId: String?
) {
    /**
     * These are declared in the body, so they start null and stay out of equals, hashCode and
     * copy.
     */
    var metadata: AdMetadata? = null
    var adFormat: AdFormat? = null

    /** The Java flows (AdFlow) read the params under these names. */
    fun getFormat(): AdFormat? = adFormat

    fun getAd(): Any = adObject

    fun getListener(): AHListener? = publisherEvents

    fun getBidding(): InAppBidding? = inAppBidding

    fun getPlacement(): String? = mediationUnitId
}
