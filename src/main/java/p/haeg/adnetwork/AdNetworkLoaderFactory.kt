/*
 * Builds an interstitial handler: a paused request gets an AdMarkupSource bound weakly to the
 * mediated object, and any other request gets a MediatorAdObject bound weakly to the ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class AdNetworkLoaderFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val adHolder = if (adNetworkParams.isPaused) {
            val adHolder = AdMarkupSource(AdFormat.INTERSTITIAL)
            adHolder.bindReference(WeakReference<Any>(adNetworkParams.mediatedObject))
            adHolder
        } else {
            val adHolder = MediatorAdObject(
                mediatorSdk = adNetworkParams.mediatorData.adSdk,
                adFormat = AdFormat.INTERSTITIAL,
                objectRefId = AdEventType.UNKNOWN,
                redirectData = adNetworkParams.renderer
            )
            adHolder.bindReference(WeakReference<Any>(adNetworkParams.adReference))
            adHolder
        }
        // The holder is stored on the params and prepared before AdMobInterstitial is created from
        // those same params.
        adNetworkParams.adHolder = adHolder
        adHolder.prepare()
        return AdMobInterstitial(adNetworkParams)
    }
}
