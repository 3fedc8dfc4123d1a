/*
 * Builds the ad handler for a network request: it picks an adapter by the ready flag, stores it on
 * the params, binds it to the ad reference, then picks the handler type from the adapter's data
 * type.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class AdNetworkAdapterFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val adAdapter: AdAdapter<Any> = if (adNetworkParams.isReady) {
            FacebookNativeAd(
                adNetworkParams.mediatorData.adSdk,
                AdFormat.BANNER,
                AdEventType.FACEBOOK_NATIVE_JSON
            )
        } else {
            FacebookBannerAdapter2(adNetworkParams.mediatorData.adSdk)
        }

        // Set before the handler is built, since both handler types receive these same params.
        adNetworkParams.adHolder = adAdapter

        adAdapter.bindReference(WeakReference(adNetworkParams.adReference))
        return when (adAdapter.getAdDataType()) {
            AdDataType.JSON -> PlayerAdNetwork(adNetworkParams)
            else -> DefaultAdapter(adNetworkParams)
        }
    }
}
