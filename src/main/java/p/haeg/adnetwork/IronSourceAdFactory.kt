package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Builds the IronSource interstitial handler: the ad's data holder is stored on the params first
 * (the handler reads it from there), then IronSourceInterstitialAd is built from those params.
 */
internal class IronSourceAdFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.IRONSOURCE,
            AdFormat.INTERSTITIAL
        ) as? IronSourceInterstitialConfig

        // When paused, a markup source reads the mediated object; otherwise the interstitial
        // extractor reads the ad reference.
        val holder: AdAdapter<Any> = if (adNetworkParams.isPaused) {
            AdMarkupSource(AdFormat.INTERSTITIAL).apply {
                bindReference(WeakReference(adNetworkParams.mediatedObject))
            }
        } else {
            IronSourceInterstitialAdapter2(config, adNetworkParams).apply {
                bindReference(WeakReference(adNetworkParams.adReference))
            }
        }
        adNetworkParams.adHolder = holder
        return IronSourceInterstitialAd(adNetworkParams)
    }
}
