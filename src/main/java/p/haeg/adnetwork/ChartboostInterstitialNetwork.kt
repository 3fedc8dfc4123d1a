/*
 * Picks which object stands for a Chartboost interstitial, based on which mediation SDK delivered
 * it. Most mediators resolve the Chartboost object through `ChartboostObjectResolver`, using the
 * `md` from the registered Chartboost adapter's details. MAX first records whether a bid response
 * exists, and any other SDK uses the raw ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

internal class ChartboostInterstitialNetwork(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2 {
        return AdWrapperFactory().create(adNetworkParams)
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {

            AdSdk.ADMOST, AdSdk.ADMOB, AdSdk.GAM, AdSdk.GRAVITE -> {

                // If no Chartboost interstitial adapter of type `InterstitialConfig9` is
                // registered, a null `md` is passed to the resolver.
                ChartboostObjectResolver.resolveAdObject(
                    adNetworkParams.adReference,
                    findChartboostAd()?.adObjectDetails?.md
                )

            }

            AdSdk.MAX -> {
                loadMaxAd()
            }

            else -> {
                adNetworkParams.adReference
            }
        }
    }

    override fun createSecondaryCache() = null


    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun loadMaxAd(): Any? {
        // A bid response puts the params into the paused state with the response as the mediated
        // object. Without one, both values are cleared, so stale data from an earlier call does
        // not remain.
        val bidResponse = MaxBidHelper.getBidResponse(adNetworkParams.adReference)
        if (bidResponse != null) {
            adNetworkParams.isPaused = true; adNetworkParams.mediatedObject = bidResponse
        } else {
            adNetworkParams.isPaused = false; adNetworkParams.mediatedObject = null
        }
        return ChartboostObjectResolver.resolveAdObject(
            adNetworkParams.adReference,
            findChartboostAd()?.adObjectDetails?.md
        )
    }

    private fun findChartboostAd(): InterstitialConfig9? =
        AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.CHARTBOOST,
            AdFormat.INTERSTITIAL
        ) as? InterstitialConfig9

}
