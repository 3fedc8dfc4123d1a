/*
 * Handles AdMob banner ads on top of AdNetworkBase. The companion builds a banner FeatureManager
 * from the network params. Construction then loads the AdMob banner config and calls
 * bindAndCreateRenderer with the ad reference and mediator data. bindAdData wraps the ad and its
 * data in an AdMobAdWrapper stored as adapter, and toJson pushes that adapter's settings into the
 * renderer before returning the holder's data as JSON. refresh re-reads the config after the base
 * refresh.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class AdMobBannerNetwork(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        AdMobBannerFactory.createParams(adNetworkParams),
        true
    ) {

    /**
     * Reassigned from the shared AdNetworkManager at construction and on every refresh.
     */
    private var config: BannerJsonConfig? = null

    init {
        loadConfig()
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    /**
     * Called inside the superclass constructor argument, so it reads only the passed params; the
     * activity-name list is empty and the last FeaturesParams argument is null for AdMob banners.
     */
    companion object AdMobBannerFactory {
        fun createParams(adNetworkParams: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.ADMOB,
                    emptyList(),
                    AdFormat.BANNER,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    null
                )
            )
    }

    /**
     * Adapter is replaced only when adData is non-null; a failure, including adHolder not being an
     * AdAdapter, is logged, not thrown.
     */
    override fun bindAdData(adObject: Any?, adData: AdInfo2?) {
        try {
            if (adData != null) {
                adapter = AdMobAdWrapper(
                    adObject,
                    adData, adNetworkParams.isReady, adNetworkParams.adHolder as AdAdapter<Any>
                )
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    override fun refresh() {
        super.refresh()
        loadConfig()
    }

    fun loadConfig() {
        config =
            AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.ADMOB, AdFormat.BANNER) as BannerJsonConfig
    }

    /**
     * The data argument is ignored; settings go to the renderer first, and the result is null
     * when holder data is not a JSONObject.
     */
    override fun toJson(data: Any): JSONObject? {
        adapter?.settings?.let { renderer?.settings = it }
        return adapter?.adHolder?.getData() as? JSONObject
    }

    /**
     * Ignores both arguments and returns the holder's data, or null when there is no holder.
     */
    override fun extractAdObject(adObject: Any?, className: String?): Any? {
        return adNetworkParams.adHolder?.getData()
    }

    /**
     * Always null for this network.
     */
    override fun extractAdView(adObject: Any?): Nothing? {
        return null
    }
}
