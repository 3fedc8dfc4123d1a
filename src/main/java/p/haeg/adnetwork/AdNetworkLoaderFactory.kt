package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class AdNetworkLoaderFactory : AdCreatorUnity {
    override fun create(adNetworkParams: AdNetworkParams): AdBase {
        // Paused params read the creative id from the mediated object; otherwise from the ad
        // reference, with the renderer as redirect.
        val adHolder = if (adNetworkParams.isPaused) {
            val adHolder = MediatorAdapter(adNetworkParams.mediatorData.adSdk)
            adHolder.loadCreativeId(WeakReference<Any>(adNetworkParams.mediatedObject))
            adHolder
        } else {
            val adHolder = MediatorAdObject(
                mediatorSdk = adNetworkParams.mediatorData.adSdk,
                adFormat = AdFormat.INTERSTITIAL,
                adEventType = AdEventType.UNKNOWN,
                redirectedObject = adNetworkParams.renderer
            )
            adHolder.loadCreativeId(WeakReference<Any>(adNetworkParams.adReference))
            adHolder
        }
        // Stored on the params before AdMobInterstitial is built from them.
        adNetworkParams.adHolder = adHolder
        adHolder.getAdResult()
        return AdMobInterstitial(adNetworkParams)
    }
}
