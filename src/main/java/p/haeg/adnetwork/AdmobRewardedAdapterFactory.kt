/*
 * Builds the AdMob rewarded adapter. It picks a data holder based on whether the params are
 * paused, binds the holder to a weak reference, stores it on the params and prepares it. It then
 * constructs AdMobRewardedAdapter from those same params.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class AdmobRewardedAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2? {
        // When isPaused is set, the holder is bound to mediatedObject. Otherwise it is built from
        // the mediator's ad SDK, the AdMob rewarded JSON cache type and the renderer, and is bound
        // to adReference.
        val adNetworkAdapter = if (adNetworkParams.isPaused) {
            AdMarkupSource(AdFormat.REWARDED)
                .apply {
                    bindReference(WeakReference(adNetworkParams.mediatedObject))
                }
        } else {
            MediatorAdObject(
                adNetworkParams.mediatorData.adSdk,
                AdFormat.REWARDED,
                CacheType.ADMOB_REWARDED_JSON,
                adNetworkParams.renderer
            ).apply {
                bindReference(WeakReference(adNetworkParams.adReference))
            }
        }
        // Stores the data holder before prepare(), so the adapter built below reads it from the
        // params.
        adNetworkParams.adHolder = adNetworkAdapter
        adNetworkAdapter.prepare()
        return AdMobRewardedAdapter(adNetworkParams)
    }
}
