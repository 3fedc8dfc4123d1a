/*
 * Holds a banner ad through CachedAdHolder. The primary cache comes from BannerAdapterFactory2
 * using these same params, no secondary cache is built, and the owner depends on which mediator
 * SDK is in use.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class BannerAdNetworkAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createPrimaryCache(): AdHandler2? {
        return BannerAdapterFactory2().create(createParams())
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createOwner(): Any? {
        return when (adNetworkParams.mediatorData.adSdk) {
            // For MAX, AdMob and GAM, the owner is built by VungleAdFactory with the banner format
            // and the Vungle banner cache type. Any other SDK uses the raw ad reference as the
            // owner.
            AdSdk.MAX, AdSdk.ADMOB, AdSdk.GAM ->
                VungleAdFactory
                    .createBaseAd(
                        adNetworkParams.adReference,
                        AdFormat.BANNER,
                        CacheType.VUNGLE_BANNER_OBJECT
                    )
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams = adNetworkParams
}
