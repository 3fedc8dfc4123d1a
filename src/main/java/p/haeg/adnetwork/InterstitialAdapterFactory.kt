/*
 * Builds interstitial handlers by binding a weakly held ad reference to a Vungle extractor,
 * storing it as adHolder, then choosing the video or non-video interstitial adapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class InterstitialAdapterFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        return (VungleAdDataExtractor(AdFormat.INTERSTITIAL)).apply {
            bindReference(WeakReference(adNetworkParams.adReference))
            adNetworkParams.adHolder = this
        }.run {
            if (isVideo()) VungleInterstitialAdapter2(adNetworkParams) else VungleInterstitialAd(adNetworkParams)
        }
    }
}
