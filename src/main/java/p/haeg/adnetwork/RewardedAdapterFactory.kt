/*
 * Picks the rewarded ad-data holder and network handler. Paused params get a JSON markup holder
 * bound to the mediated object; otherwise a Vungle extractor is bound to the ad reference. The
 * holder is stored on the params, and JSON data gets the Vungle rewarded handler while anything
 * else gets the default one.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class RewardedAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val adData: AdAdapter<*> = if (adNetworkParams.isPaused) {
            JsonMarkupAd(AdFormat.REWARDED).apply {
                // Each branch binds inside apply, so getAdDataType below sees bound data.
                bindReference(WeakReference(adNetworkParams.mediatedObject))
            }
        } else {
            VungleAdDataExtractor(AdFormat.REWARDED)
                .apply { bindReference(WeakReference(adNetworkParams.adReference)) }
        }

        adNetworkParams.adHolder = adData
        return when (adData.getAdDataType()) {
            AdDataType.JSON -> VungleRewardedNetwork(adNetworkParams)
            else -> RewardedDefaultNetwork(adNetworkParams)
        }
    }
}
