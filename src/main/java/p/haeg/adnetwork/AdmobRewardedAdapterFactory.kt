package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class AdmobRewardedAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2? {
        // A paused ad carries bidding server data, so that object is attached instead of reading
        // the ad's view.
        val adNetworkAdapter = if (adNetworkParams.isPaused) {
            MediatorBiddingAdObject(adNetworkParams.mediatorData.adSdk)
                .apply {
                    attach(WeakReference(adNetworkParams.mediatedObject))
                }
        } else {
            MediatorAdObject(
                adNetworkParams.mediatorData.adSdk,
                AdFormat.REWARDED,
                CacheType.ADMOB_REWARDED_JSON,
                adNetworkParams.renderer
            ).apply {
                extractFromView(WeakReference(adNetworkParams.adReference))
            }
        }
        // Swaps in the wrapper before start(), so the adapter built below sees the wrapper, not
        // the original ad.
        adNetworkParams.adReference = adNetworkAdapter
        adNetworkAdapter.start()
        return AdMobRewardedAdapter(adNetworkParams)
    }
}
