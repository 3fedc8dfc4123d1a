package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class YandexBannerAdapter2(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(adNetworkParams, createRequest(adNetworkParams), true) {

    private var yandexBanner: BannerAdConfig2? = null

    override fun refresh() {
        super.refresh()
        // The parent refresh runs first, then the Yandex banner config is looked up again.
        loadYandexBanner()
    }

    override fun extractAdView(adReference: Any?): Any? {
        return null
    }

    override fun extractAdObject(networkAdObject: Any?, clsName: String?): Any? {
        // Both arguments are ignored. This returns the current ad config's data, or null when
        // there is no config.
        return getAdDataProvider().getAdConfig()?.getData()
    }


    override fun bindAdData(clazz: Any?, networkAdObject: AdInfo2?) {
        // Both arguments must be non-null and the config must be an AdConfig, otherwise adapter is
        // left unchanged.
        if (clazz != null && networkAdObject != null) {
            (getAdDataProvider().getAdConfig() as? AdConfig)?.let { adObject ->
                getVisibilityHelper().let { viVisibilityHelper ->
                    adapter = MediatedAdWrapper(
                        networkAdObject = clazz,
                        originalAdObject = null,
                        adFormat = AdFormat.BANNER,
                        mediatedBy = networkAdObject,
                        adConfig = adObject,
                        viVisibilityHelper = viVisibilityHelper
                    )
                }
            }
        }
    }


    override fun toJson(data: Any): JSONObject? {
        return (adapter?.getCurrentAdConfig()?.getData() as? JSONObject)
    }

    /**
     * This block is declared after yandexBanner, so its null initializer has already run and the
     * loaded value is not overwritten.
     */
    init {
        loadYandexBanner()
        handleAdData(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    private fun loadYandexBanner() {
        // A missing adapter, or one of another type, leaves yandexBanner null.
        yandexBanner =
            AdNetworkManager.getInstance().getAdapter(AdSdk.YANDEX, AdFormat.BANNER) as? BannerAdConfig2
    }

    companion object {

        /**
         * This lives in the companion because it is evaluated in the superclass constructor
         * arguments, before the instance exists.
         */
        fun createRequest(adNetworkParams: AdNetworkParams): AdAdapterParams2 {
            val adConfigParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.YANDEX,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                null
            )
            return AdAdapterParams2(
                adFeaturesParams = adConfigParams
            )
        }
    }

}
