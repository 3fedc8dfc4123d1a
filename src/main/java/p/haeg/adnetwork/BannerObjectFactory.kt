/*
 * Gives the cached holder its banner ad object and parameters, with BidMachineBannerAdNetwork as
 * the primary cache and no secondary cache. Under GAM, AdMob and MAX mediation, AdUnitResolver
 * resolves the owner from the ad reference. Under any other mediator, the reference itself is the
 * owner.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class BannerObjectFactory(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.getAdSdk()) {
            AdSdk.GAM,
            AdSdk.ADMOB,
            AdSdk.MAX -> AdUnitResolver.resolveAdObject(
                AdFormat.BANNER,
                createParams().adReference
            )
            else -> createParams().adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
    override fun createPrimaryCache(): BidMachineBannerAdNetwork = BidMachineBannerAdNetwork(createParams())
    override fun createSecondaryCache(): Nothing? = null
}
