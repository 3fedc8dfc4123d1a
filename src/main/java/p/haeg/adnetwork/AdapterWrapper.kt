/*
 * Controls inspection of one GAM rewarded ad. Construction reads the GAM rewarded config and
 * starts rendering the ad reference as rewarded HTML, and the verifier is built from the ad object
 * with that config. Each display of the ad activity swaps in a new player loader, refresh rereads
 * the config, and destroy stops the loader before the base teardown.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * The GAM rewarded controller, which RewardedAdFinder caches: its handler is a GamRewardedAdVerifier
 * over the ad and the GAM rewarded config, and once the ad activity shows, a player loader looks
 * for the ad's player with the config's poller.
 */
class AdapterWrapper(adNetworkParams: AdNetworkParams) :
    BaseAdController(adNetworkParams, createAdapterParams(adNetworkParams), false) {

    /**
     * Both fields are declared above the init block so their null initializers run first; placed
     * below it, they would wipe the config that loadConfig has just set.
     */
    private var config: GamRewardedConfig? = null
    private var mediaHelper: PlayerLoader? = null

    init {
        loadConfig()
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, AdMarkupType.REWARDED_AD_HTML, null)
    }

    override fun onAdObjectReady(ad: Any?, adInfo: AdInfo2?) {
        adHandle = GamRewardedAdVerifier(
            ad,
            featureManager?.params?.displayActivityClassNameList,
            adInfo,
            config,
            AdFormat.REWARDED,
            AdEventType.GAM_REWARDED_CID,
            eventBus
        )
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        // Failures are logged, so showing the ad activity never fails here.
        try {
            // The base step runs first, and with no config loaded no player loader is started. A
            // loader from an earlier display is stopped before its replacement, so at most one of
            // the loaders made here polls at a time.
            super.onAdActivityDisplayed(activity)
            config?.let { cfg ->
                mediaHelper?.stop()
                mediaHelper = PlayerLoader(
                    cfg.epdpc,
                    cfg.genericObject,
                    adNetworkParams.coroutineScope,
                    adNetworkParams.eventBus
                ).also {
                    it.start(activity)
                }
            }
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    /**
     * Only the config and the verifier's state are renewed; a running player loader keeps the
     * values it was built with.
     */
    override fun refresh() {
        loadConfig()
        (adHandle as? GamRewardedAdVerifier)?.clearState()
    }

    private fun loadConfig() {
        config = AdNetworkManager.getInstance().getAdapter(AdSdk.GAM, AdFormat.REWARDED) as? GamRewardedConfig
    }

    override fun destroy() {
        mediaHelper?.stop()
        mediaHelper = null
        super.destroy()
    }

    companion object {
        private fun createAdapterParams(params: AdNetworkParams): FeatureManager =
            FeatureManager(
                FeaturesParams(
                    params.eventBus,
                    params.coroutineScope,
                    AdSdk.GAM,
                    listOf("com.google.android.gms.ads.AdActivity"),
                    AdFormat.REWARDED,
                    params.mediatorData.adSdk,
                    params.mediatorData.adUnitId,
                    null
                )
            )
    }
}
