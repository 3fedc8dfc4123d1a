/*
 * Picks which object stands for an interstitial based on the mediation SDK. AdMob, GAM and MAX go
 * through `AdUnitResolver`. IronSource is followed by reflection into its BidMachine adapter to
 * reach the `BidMachineAd`, and every other SDK uses the raw ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.IronSource
import io.bidmachine.BidMachineAd

internal class InterstitialAdNetwork(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return BidMachineInterstitialAdapterFactory().create(adNetworkParams)
    }

    override fun createSecondaryCache() = null

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX -> {
                val rawAdUnitInterstitial =
                    AdUnitResolver.resolve(AdFormat.INTERSTITIAL, adNetworkParams.adReference)
                rawAdUnitInterstitial
            }
            AdSdk.IRONSOURCE -> findBidMachineAd()
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun findBidMachineAd(): Any? {
        // Walks from the ad reference to the BidMachine field, then its adapter map, then the
        // interstitial entry. It returns null as soon as any step finds nothing.
        val interstitialAdapter = adNetworkParams.adReference
            ?.let { ReflectionHelper.findFieldByClassName(it, "BidMachine", 4) }
            ?.let { ReflectionUtils.getFieldOfType(it, "mAdUnitAdapters", Map::class.java) }
            ?.get(IronSource.AD_UNIT.INTERSTITIAL)
            ?: return null
        val ad =
            ReflectionUtils.findFieldInSuperclasses(interstitialAdapter, "mInterstitialAd", 0, BidMachineAd::class.java)

        if (ad != null) {
            adNetworkParams.mediatorData.adUnitId?.let {
                // Replaces the whole shared map with a single entry, unit id to ad. It is skipped
                // when the unit id is null.
                CachedAdHolder.sharedParams = mapOf(it to ad)
            }
            return ad
        } else {
            // When the adapter exists but holds no `BidMachineAd`, the raw reference is returned
            // instead of null.
            return adNetworkParams.adReference
        }
    }

}
