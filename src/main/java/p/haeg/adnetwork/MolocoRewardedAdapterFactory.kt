package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class MolocoRewardedAdapterFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // Bidding ads read markup from adHolder. Other ads parse adReference using the rewarded
        // config, and "as?" makes a mismatched config null rather than throwing.
        val renderer = if (adNetworkParams.hasBidding()) {
            AdMarkupBid().apply {
                bindReference(WeakReference<Any>(adNetworkParams.adHolder))
            }
        } else {
            val config = AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.MOLOCO, AdFormat.REWARDED)
            FullscreenAdData(
                adNetworkConfig = config as? RewardedAdConfig,
                dataRefId = AdEventType.MOLOCO_REWARDED_DATA
            ).apply {
                bindReference(WeakReference<Any>(adNetworkParams.adReference))
            }
        }
        adNetworkParams.adHolder = renderer

        // Only VAST markup gets MolocoRewardedAdapter2. Every other type, including non-bidding
        // data, gets MolocoRewardedAdapter.
        return when (renderer.adDataType) {
            AdDataType.VAST -> MolocoRewardedAdapter2(adNetworkParams)
            else -> MolocoRewardedAdapter(adNetworkParams)
        }
    }
}
