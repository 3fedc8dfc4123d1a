/*
 * Holds native ads for the factory's BID_MACHINE branch with no primary cache. The secondary cache
 * pairs NativeAdJsonMapper with a PrebidMediationAdWrapper built around owner. For ADMOB, GAM and
 * MAX mediators, owner is resolved from adReference by AdUnitResolver, and other mediators use
 * adReference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class NativeAdapter2(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {
    override fun createPrimaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX -> {
                AdUnitResolver.resolve(AdFormat.NATIVE, adNetworkParams.adReference)
            }

            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): AdDataPair {
        return AdDataPair(NativeAdJsonMapper(), PrebidMediationAdWrapper(
            owner,
            null,
            AdFormat.NATIVE,
            createParams().mediatorData,
            BidMachineNativeAd(),
            createParams().eventBus
        )
        )
    }
}
