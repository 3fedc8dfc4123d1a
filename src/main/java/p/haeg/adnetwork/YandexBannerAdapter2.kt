/*
 * Yandex banner adapter built on AdNetworkBase. The companion's createRequest builds the
 * FeatureManager passed to the superclass constructor from the params' event bus, scope and
 * mediator data. The init block then fetches the Yandex banner config from AdNetworkManager and
 * binds the renderer, and refresh fetches the config again. bindAdData wraps the bound ad and the
 * mediator's AdInfo2 in a MediatedAdWrapper, whose holder data toJson later returns.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class YandexBannerAdapter2(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(adNetworkParams, createRequest(adNetworkParams), true) {

    /**
     * Declared above init, so its null initializer runs first and the value loaded in init is
     * kept; the as? cast leaves it null when the returned adapter is not a BannerAdConfig2.
     */
    private var yandexBanner: BannerAdConfig2? = null

    override fun refresh() {
        super.refresh()
        loadYandexBanner()
    }

    /**
     * Always returns null; no view is taken from the reference.
     */
    override fun extractAdView(adReference: Any?): Any? {
        return null
    }

    override fun extractAdObject(networkAdObject: Any?, clsName: String?): Any? {
        // Both arguments are ignored. This returns the current ad data holder's data, or null when
        // there is no holder.
        return adNetworkParams.adHolder?.getData()
    }


    override fun bindAdData(clazz: Any?, networkAdObject: AdInfo2?) {
        // Both arguments must be non-null and the data holder must be an AdAdapter, otherwise
        // adapter is left unchanged.
        if (clazz != null && networkAdObject != null) {
            (adNetworkParams.adHolder as? AdAdapter<Any>)?.let { adObject ->
                eventBus.let { bus ->
                    adapter = MediatedAdWrapper(
                        ad = clazz,
                        adUnitId = null,
                        adFormat = AdFormat.BANNER,
                        mediatorExtraData = networkAdObject,
                        extractor = adObject,
                        eventBus = bus
                    )
                }
            }
        }
    }


    /**
     * The data argument is ignored; the result is the wrapper's holder data when that is a
     * JSONObject, and null otherwise.
     */
    override fun toJson(data: Any): JSONObject? {
        return (adapter?.getAdHolder()?.getData() as? JSONObject)
    }

    init {
        loadYandexBanner()
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    private fun loadYandexBanner() {
        yandexBanner =
            AdNetworkManager.getInstance().getAdapter(AdSdk.YANDEX, AdFormat.BANNER) as? BannerAdConfig2
    }

    companion object {

        /**
         * Lives in the companion so it can run inside the superclass constructor call, before any
         * instance state exists.
         */
        fun createRequest(adNetworkParams: AdNetworkParams): FeatureManager {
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
            return FeatureManager(adConfigParams)
        }
    }

}
