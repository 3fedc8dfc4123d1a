package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class InMobiBannerAdapterFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val config = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.INMOBI, AdFormat.BANNER
        ) as BannerAdConfig4

        val refHanderAdData = InMobiNativeAdapter3(
            services = config,
            mediationSdk = adNetworkParams.mediatorData.adSdk,
            adFormat = AdFormat.BANNER,
            eventType = AdEventType.UNCACHEABLE
        )

        // The renderer is registered before parsing, and the parse result decides which adapter is
        // built.
        adNetworkParams.adHolder = refHanderAdData

        refHanderAdData.bindReference(WeakReference<Any>(adNetworkParams.adReference))

        // Only JSON markup gets InMobiBannerAdapter. Every other markup type gets
        // InMobiBannerAdapter2.
        return when (refHanderAdData.adDataType) {
            AdDataType.JSON -> InMobiBannerAdapter(adNetworkParams)
            else -> InMobiBannerAdapter2(adNetworkParams)
        }
    }
}
