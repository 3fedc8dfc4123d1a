/*
 * Drives a Prebid interstitial: its FeatureManager is set up for the interstitial format with
 * "com.google.android.gms.ads.AdActivity" as the display activity, plus the mediator's SDK and ad
 * unit. The constructor marks the ad as rendered at once from the ad reference. onAdLoaded then
 * looks up the MRAID WebView by reflection for block checking, and onAdObjectReady builds the
 * PrebidAdObject handle. Player config and settings both come from one PrebidConfigHolder, which
 * refresh also resets.
 */
package p.haeg.adnetwork

import android.webkit.WebView
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.configuration.model.adnetworks.player.RefPlayerConfigBase
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class PrebidInterstitialAdapter2(adNetworkParams : AdNetworkParams) :
    BaseAdController(
        adNetworkParams,
        FeatureManager(
            FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.PREBID,
                listOf("com.google.android.gms.ads.AdActivity"),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId
            )
        ),
        false
    ), AdNetworkConfigProvider {

    private val playerConfig = PrebidConfigHolder(adNetworkParams)

    init {
        // Rendering is reported during construction, so the tracker's ad object is set only
        // afterwards.
        onAdRendered(adNetworkParams.adReference, adNetworkParams.mediatorData, null, FileUrlEnricher())
        adTracker.adObject = adNetworkParams.adReference
    }

    override fun getPlayerConfig(adDataType: AdDataType, playerConfigOwner: PlayerConfigOwner): RefPlayerConfigBase {
        return playerConfig.getPlayerConfig(adDataType, playerConfigOwner)
    }

    override fun refresh() {
        super.refresh()
        // The player config is reset after the parent refresh has finished.
        stopPlayer()
    }

    override fun onAdLoaded(adObject: Any?) {
        super.onAdLoaded(adObject)

        // Runs only when the config has a webViewConfig entry. Its md drives the reflective lookup of
        // the MRAID WebView inside adObject, and the found view goes to blockChecker.
        getConfig().webViewConfig?.let { details ->
            ReflectionHelper.invokeWithCallback(AdEventType.PREBID_GAM_INTERSTITIAL_MRAID_WEBVIEW, WebView::class.java, adObject, details.md) {
                blockChecker.attachWebView(it)
            }
        }

    }

    override fun onAdObjectReady(adObject: Any?, adData: AdInfo2?) {
        // adHandle stays null when there is no bidding object, and the cast throws when adHolder
        // is not a PrebidMetaDataExtractor.
        adHandle = adNetworkParams.bidding?.let {
            PrebidAdObject(
                it,
                featureManager?.params?.displayActivityClassNameList,
                adNetworkParams.adHolder as PrebidMetaDataExtractor,
                adData,
                null,
                eventBus
            )
        }
    }

    override fun getConfig(): AdNetworkConfig15 {
        // Read from the holder on every call instead of being cached, so onAdLoaded sees the
        // current webViewConfig.
        return playerConfig.getPlayerSettings()
    }

    fun stopPlayer() {
        playerConfig.refresh()
    }

}
