package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

/**
 * The Vungle banner controller for banners whose ad data is JSON (BannerAdapterFactory2 picks it;
 * other banners get VungleBannerAdapter): the handler is VungleAdHandler over the Vungle data
 * extractor the factory put on the params, and the JSON it read is what the block list checks.
 */
class VungleJsonBannerAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        createBannerParams(adNetworkParams),
        true
    ) {

    init {
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    override fun bindAdData(adObject: Any?, adInfo: AdInfo2?) {
        // Without ad info or a Vungle extractor, the current adapter stays.
        if (adInfo == null) return
        (adNetworkParams.adHolder as? AdAdapter<Any>)?.let { extractor ->
            adapter = VungleAdHandler(adObject, null, adInfo, AdFormat.BANNER, extractor, eventBus)
        }
    }

    override fun toJson(data: Any): JSONObject? = adapter?.adHolder?.getData() as? JSONObject

    override fun extractAdObject(adObject: Any?, className: String?): Any? = adObject

    override fun extractAdView(adObject: Any?): Any? = adObject

    companion object {
        /**
         * Banners pass no activity class names and no player.
         */
        fun createBannerParams(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.VUNGLE,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }
}
