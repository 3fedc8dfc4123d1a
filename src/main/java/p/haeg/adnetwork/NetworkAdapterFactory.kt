/*
 * Maps ad network params to a Unity rewarded handler: isPaused selects the extractor and the
 * object it weakly binds, and the extractor's ad data type selects the adapter.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class NetworkAdapterFactory : AdResponseMapper {

    override fun map(adNetworkParams: AdNetworkParams): AdHandler2? {
        val adHolder = with(
                if (adNetworkParams.isPaused) AdContentData(AdFormat.REWARDED) else AdContentDataMediated(
                    adNetworkParams.mediatorData.adSdk
                )
            ) {
                bindReference(WeakReference(if (adNetworkParams.isPaused) adNetworkParams.mediatedObject else adNetworkParams.adReference))
                this
            }
        // When SCAR bidding redirect data exists, it becomes the renderer and null is returned, so
        // no handler is created and adHolder is left unset.
        adHolder.getScarBiddingRedirectData()?.let { redirectData ->
            adNetworkParams.renderer = redirectData
            return null
        }
        adNetworkParams.adHolder = adHolder
        return when (adHolder.getAdDataType()) {
            AdDataType.JSON -> UnityRewardedAdapter(adNetworkParams)
            AdDataType.VAST -> UnityRewardedAdapter2(adNetworkParams)
            AdDataType.MRAID, AdDataType.UNKNOWN -> UnityRewardedAd2(adNetworkParams)
        }
    }
}
