/*
 * Builds the IronSource banner handler. When the params are paused, the ad holder is a markup
 * source bound to the mediated object. Otherwise, it is an IronSourceBannerMediationAd bound to
 * the ad reference. The holder is stored on the params, which are then wrapped in an
 * IronSourceBannerAdapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class IronSourceBannerFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // The `as` cast throws if the IronSource banner config is not an IronSourceBannerConfig.
        val ironSourceBannerConfig =  AdNetworkManager.getInstance().getAdapter(
            AdSdk.IRONSOURCE,
            AdFormat.BANNER) as IronSourceBannerConfig
        // When paused, the mediated object is loaded instead of the ad reference.

        val ad =  if (adNetworkParams.isPaused) {
            AdMarkupSource(AdFormat.BANNER).apply {
                bindReference(WeakReference(adNetworkParams.mediatedObject))
            }
        } else {
            IronSourceBannerMediationAd(
                ironSourceBannerConfig,
                adNetworkParams.mediatorData.adSdk,
                AdFormat.BANNER,
                adNetworkParams.mediatorData.getBundleStringOrDefault("placement_id")
            ).apply {
                bindReference(WeakReference(adNetworkParams.adReference))
            }
        }
        // The holder is stored on the params before the adapter is built, so the adapter receives
        // params that already carry it.
        adNetworkParams.adHolder = ad
        ad.getAdDataType()
        return IronSourceBannerAdapter(adNetworkParams)
    }

}
