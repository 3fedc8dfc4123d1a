/*
 * Sets up a player-backed ad network for a Facebook native banner. The companion builds a
 * FeatureManager whose params carry a MediaViewRendererAdapter keyed to
 * FACEBOOK_NATIVE_BANNER_PLAYER, with Main and IO dispatchers. init then binds the renderer to the
 * ad reference. The ad object comes from the ad holder, and bindAdData wraps it in a
 * FacebookAdWrapper. onAdLoaded also publishes ON_AD_PLAYER_DATA_READY, and toJson copies the
 * adapter settings onto the renderer.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.Dispatchers
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import org.json.JSONObject

class PlayerAdNetwork(
    adNetworkParams: AdNetworkParams
) : AdNetworkBase(
    adNetworkParams,
    PlayerAdNetworkFactory.create(adNetworkParams),
    true
) {
    init {
        // Runs after the base constructor, so the FeatureManager built by create is already in
        // place.
        bindAndCreateRenderer(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }

    companion object PlayerAdNetworkFactory {
        private fun create(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.FACEBOOK,
                emptyList(),
                AdFormat.BANNER,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                createPlayerConfig(adNetworkParams)
            )
            return FeatureManager(featuresParams)
        }

        fun createPlayerConfig(adNetworkParams: AdNetworkParams): MediaViewRendererAdapter {
            val cacheType = CacheType.FACEBOOK_NATIVE_BANNER_PLAYER
            val playerInfo = PlayerParams(
                AdSdk.FACEBOOK,
                AdFormat.BANNER,
                AdDataType.JSON,
                adNetworkParams.coroutineScope,
                cacheType,
                Dispatchers.Main,
                Dispatchers.IO,
                cacheType.name,
                PlayerConfigOwner.AD
            )
            return MediaViewRendererAdapter(playerInfo)
        }
    }

    override fun extractAdView(ad: Any?): Void? = null

    override fun extractAdObject(ad: Any?, key: String?): Any? {
        // Both arguments are ignored; the object always comes from the ad holder, or is null
        // without one.
        return adNetworkParams.adHolder?.getData()
    }

    override fun bindAdData(adPayload: Any?, adData: AdInfo2?) {
        // Without both payload and ad info, no wrapper is created and the previous adapter stays.
        if (adPayload == null || adData == null) return

        runSafely {
            adapter = FacebookAdWrapper(adPayload, adData, adNetworkParams.adHolder as AdAdapter<Any>)
        }
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)
        // Published after the base handling, carrying the same ad object.
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, ad)
    }

    override fun toJson(data: Any): JSONObject? {
        adapter?.getSettings()?.let {
            renderer?.settings = it
        }
        // Anything other than a JSONObject yields null, although the settings copy has already
        // happened.
        return data as? JSONObject
    }
}
