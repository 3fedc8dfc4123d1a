/*
 * Builds the rewarded-ad handler for IronSource. It picks a data extractor, binds the extractor to
 * an ad object, stores it on the params, and chooses the handler class from the extractor's data
 * type. When the params are paused, the extractor is an AdMarkupSource bound to the mediated
 * object. Otherwise it is an IronSourceRewardedAd2 built from the rewarded config and bound to the
 * ad reference.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class IronSourceRewardedAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {

        // Throws ClassCastException if the registered IronSource rewarded adapter is not a
        // RewardedConfig4.
        val config: RewardedConfig4 = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.IRONSOURCE,
            AdFormat.REWARDED
        ) as RewardedConfig4

        val impl: AdAdapter<Any>
        val reference: Any? = if (adNetworkParams.isPaused) {
            impl = AdMarkupSource(AdFormat.REWARDED)
            adNetworkParams.mediatedObject
        } else {
            impl = IronSourceRewardedAd2(
                config, adNetworkParams.mediatorData.adSdk,
                AdFormat.REWARDED, adNetworkParams.mediatorData.getBundleStringOrDefault(
                    "placement_id"
                )
            )
            adNetworkParams.adReference
        }
        impl.bindReference(WeakReference(reference))
        // Set before the handler is constructed, so the handler can read it from the params.
        adNetworkParams.adHolder = impl

        // JSON data gets RewardedIronSourceAdapter; any other data type gets
        // IronSourceRewardedAdapter.
        return if (impl.getAdDataType() == AdDataType.JSON) RewardedIronSourceAdapter(
            adNetworkParams
        ) else IronSourceRewardedAdapter(
            adNetworkParams
        )
    }
}
