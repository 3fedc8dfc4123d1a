/*
 * Supplies a CachedAdHolder for Amazon bids. It reuses the given network params, caches an
 * AmazonBannerAdapter as primary and nothing as secondary, and picks its owner by the mediating
 * SDK.
 */
package p.haeg.adnetwork

import com.amazon.device.ads.DTBAdResponse
import com.mibefen.sdk.engine.AdSdk

internal class AmazonBidAdapter(
    private val adNetworkParams: AdNetworkParams
) : CachedAdHolder() {

    override fun createParams() = adNetworkParams

    /**
     * Under MAX the owner is a DTBAdResponse found reflectively in the ad reference; with any
     * other SDK it is the reference itself.
     */
    override fun createOwner() = when (createParams().mediatorData.adSdk) {
        AdSdk.MAX -> createBidResponse()
        else -> createParams().adReference
    }

    override fun createPrimaryCache() = AmazonBannerAdapter(createParams())

    override fun createSecondaryCache() = null

    fun createBidResponse(): DTBAdResponse? {
        // Returns null when the Amazon class is not available, so the reflective lookup runs only
        // when the type exists.
        return if (MediationUtils.isClassAvailableCached("com.amazon.device.ads.DTBAdResponse")) {
            ReflectionHelper.findObject(
                CacheType.UNCACHEABLE,
                DTBAdResponse::class.java,
                createParams().adReference,
                2
            )
        } else null
    }
}
