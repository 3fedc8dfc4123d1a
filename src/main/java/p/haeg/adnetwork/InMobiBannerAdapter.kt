/*
 * Banner adapter for InMobi ads shown through a mediation SDK, built on AdNetworkBase with a
 * FeatureManager set up for banner presentation and no display activity classes. Construction
 * loads the InMobi banner config and then binds the renderer. bindAdData wraps the banner view and
 * info into the data provider, and toJson copies that provider's settings onto the renderer before
 * returning the holder's data as JSON.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class InMobiBannerAdapter(adNetworkParams: AdNetworkParams) :
    AdNetworkBase(
        adNetworkParams,
        createParams(adNetworkParams),
        true
    ) {

    companion object {
        /**
         * The mediation SDK and ad unit come from the mediator data; the last positional argument
         * is passed as null.
         */
        private fun createParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    eventBus = adNetworkParams.eventBus,
                    coroutineScope = adNetworkParams.coroutineScope,
                    adSdk = AdSdk.INMOBI,
                    displayActivityClassNameList = emptyList(),
                    presentationAdFormat = AdFormat.BANNER,
                    mediationSdk = adNetworkParams.mediatorData.adSdk,
                    adUnitId = adNetworkParams.mediatorData.adUnitId,
                    null,
                )
            )
        }
    }

    /**
     * lateinit because it is assigned in init; reading it before loadBannerConfig runs would
     * throw.
     */
    private lateinit var bannerConfig: BannerAdConfig4

    init {
        loadBannerConfig()
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    private fun loadBannerConfig() {
        // The cast throws ClassCastException if the adapter registered for this SDK and format is
        // not BannerAdConfig4.
        bannerConfig = AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.INMOBI, AdFormat.BANNER
        ) as BannerAdConfig4
    }

    private fun setAdData(provider: AdNetworkSettingsProvider) {
        this.adapter = provider
    }

    override fun toJson(data: Any): JSONObject? {
        // When the provider has no settings, the renderer keeps its current settings.
        adapter?.settings?.let {
            renderer?.settings = it
        }
        // Returns null when there is no provider, no holder, or the holder's data is not a
        // JSONObject.
        return adapter?.adHolder?.getData() as? JSONObject
    }

    override fun onAdLoaded(data: Any?) {
        super.onAdLoaded(data)
    }

    override fun bindAdData(
        bannerAdView: Any?,
        bannerAdInfo: AdInfo2?,
    ) {
        // Without ad info nothing is bound and any earlier provider stays in place.
        if (bannerAdInfo == null) return
        runSafely {
            setAdData(
                BannerAdImpl(
                    bannerAdView,
                    bannerAdInfo,
                    adNetworkParams.adHolder as? InMobiNativeAdapter3,
                )
            )
        }
    }

    override fun extractAdObject(data: Any?, secondaryObject: String?): Any? {
        // Both arguments are ignored; the result always comes from the current adHolder.
        return adNetworkParams.adHolder?.getData()
    }

    override fun extractAdView(data: Any?) = null

}
