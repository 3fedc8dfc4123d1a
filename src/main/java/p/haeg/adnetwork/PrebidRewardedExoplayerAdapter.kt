/*
 * Controller for Prebid rewarded ads that play as VAST through Google's ad activity. It reports
 * player data and attaches the VAST WebView for verification. The feature manager is built
 * statically before the instance exists; it lists the ad activity class and carries an audio track
 * loader set up for GAM, rewarded and VAST. Player and network settings are delegated to a
 * PrebidConfigHolder. When the ad activity shows, a DynamicPoller searches it for a player view by
 * package name and publishes ON_AD_PLAYER_DATA_READY. refresh also refreshes the holder.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.webkit.WebView
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

/**
 * createAdapterParams lives in the companion object because it has to run inside the superclass
 * constructor call, before any instance member exists.
 */
internal class PrebidRewardedExoplayerAdapter(adNetworkParams: AdNetworkParams) :
    AbstractAdController(
        adNetworkParams,
        createAdapterParams(adNetworkParams),
        false
    ),
        AdNetworkConfigProvider {

    /**
     * Single source for getPlayerConfig and getConfig; refreshed through releasePlayer.
     */
    private val playerAdapter: PrebidConfigHolder = PrebidConfigHolder(adNetworkParams)

    init {
        // Renders with the constructor's ad reference and mediator data and no ad info, then
        // copies the holder's data into adHandler; a null adHolder leaves adData null.
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
        adHandler.adData = adNetworkParams.adHolder?.getData()
    }


    companion object {
        /**
         * The display activity list holds only Google's AdActivity class name. The same event type
         * is passed to PlayerParams both as a value and as its string form, along with
         * Dispatchers.Default and Dispatchers.Main.
         */
        fun createAdapterParams(adNetworkParams: AdNetworkParams): FeatureManager {
            return FeatureManager(
                FeaturesParams(
                    adNetworkParams.eventBus,
                    adNetworkParams.coroutineScope,
                    AdSdk.PREBID,
                    listOf("com.google.android.gms.ads.AdActivity"),
                    AdFormat.REWARDED,
                    adNetworkParams.mediatorData.adSdk,
                    adNetworkParams.mediatorData.adUnitId,
                    AudioTrackLoader(
                        playerParams = PlayerParams(
                            AdSdk.GAM,
                            AdFormat.REWARDED,
                            AdDataType.VAST,
                            adNetworkParams.coroutineScope,
                            AdEventType.GAM_PREBID_REWARDED_VAST_AUDIO_TRACK,
                            Dispatchers.Default,
                            Dispatchers.Main,
                            AdEventType.GAM_PREBID_REWARDED_VAST_AUDIO_TRACK.toString(),
                            PlayerConfigOwner.PREBID
                        )
                    ),
                ),
            )
        }

    }

    override fun getPlayerConfig(
        adDataType: AdDataType,
        playerConfigOwner: PlayerConfigOwner,
    ): RefPlayerConfigBase? {
        return playerAdapter.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun getConfig(): AdNetworkConfig15 {
        return playerAdapter.getPlayerSettings()
    }

    /**
     * Calls the superclass first, then starts polling for the player view.
     */
    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        startDynamicPoller(activity)
    }

    /**
     * Does nothing without an activity or without a poller config. The package keys come from the
     * VAST/PREBID player config and are null when that config is missing. The poller's delay,
     * timeout and multiplier come from getAdPoller.
     */
    private fun startDynamicPoller(activity: Activity?) {
        if (activity != null) {
            val base: RefPlayerConfigBase? =
                getPlayerConfig(AdDataType.VAST, PlayerConfigOwner.PREBID)
            val packageArray: Array<String>? = base?.playerViewPackageKeys?.toTypedArray()
            getConfig().getAdPoller()?.apply {
                DynamicPoller.create(
                    PollerConfig(
                        initialDelayMS,
                        timeoutMS,
                        delayMultiplier,
                        adNetworkParams.coroutineScope,
                        PrebidRewardedExoplayerAdapter::class.java.name,
                        "Google Prebid Exoplayer DynamicPoller"
                    ),
                    content = {
                        try {
                            // Exceptions from the view search are logged rather than thrown, so a
                            // failed attempt does not end polling with an error.
                            ViewFinder.findViewByPackageName(activity, packageArray)
                        } catch (e: Exception) {
                            MibeFenLogger.logException(e)
                        }
                    },
                    callback = { obtainedView ->
                        obtainedView?.let { view ->
                            eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, view)
                        }
                    }
                )
            }
        }
    }

    /**
     * Refreshes the base controller first and then the player config holder.
     */
    override fun refresh() {
        super.refresh()
        releasePlayer()
    }

    override fun getVerificationStatus(): VerificationStatus {
        // Always DO_NOT_WAIT.
        return VerificationStatus.DO_NOT_WAIT
    }

    override fun onAdLoaded(adObject: Any?) {
        // The superclass receives the resolved Prebid object, while the WebView search below still
        // runs on the original adObject.
        val resolvedAd = BiddingObjectProvider.resolvePrebidObject(adNetworkParams)
        super.onAdLoaded(resolvedAd)
        // Skipped when there is no web view config; vastMD tells the reflection helper where to
        // look, and any WebView it finds is attached to the verifier.
        getConfig().getWebViewConfig()?.run {
            ReflectionHelper.runWithView<WebView>(
                AdEventType.PREBID_GAM_REWARDED_VAST_WEBVIEW,
                WebView::class.java,
                adObject,
                this.vastMD,
                { vastWebView: WebView ->
                    verifier.attachWebView(vastWebView)
                })
        }
    }

    override fun renderAd(adObject: Any?, adInfo: AdInfo2?) {
        // adWrapper becomes null when there is no bidding data. adHolder must be a
        // PrebidMetaDataExtractor here; any other value, including null, makes the cast throw.
        adWrapper = adNetworkParams.bidding?.let {
            PrebidAdObject(
                inAppBidding = it,
                activityClasses = featureManager?.params?.displayActivityClassNameList,
                dataExtractor = adNetworkParams.adHolder as PrebidMetaDataExtractor,
                mediatorExtraData = adInfo,
                contentType = AdMarkupType.REWARDED_AD_VAST,
                eventBus = eventBus,
            )
        }
    }

    override fun attach(adObject: Any?) {
        // Attaching is treated as the ad being displayed.
        onAdDisplayed(adObject)
    }

     private fun releasePlayer() {
        playerAdapter.refresh()
    }

}
