/*
 * Builds and drives the Bigo interstitial controller. The companion assembles a FeatureManager
 * from the network params, the two Bigo activity class names and a VAST video player adapter, and
 * hands it to AbstractAdController. The init block then calls handleRender with the ad reference
 * and mediator data. attach routes a loaded ad to onAdLoaded, and renderAd wraps it in a
 * BigoAdAdapter once both the ad and its verification info exist. When an ad activity is shown,
 * the player-data-ready event is published after the base handling.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

class BigoInterstitialAdapter2(adNetworkParams: AdNetworkParams) :
    AbstractAdController(adNetworkParams, createAdRequest(adNetworkParams), false) {

    override fun attach(adObject: Any?) {
        onAdLoaded(adObject)
    }

    override fun renderAd(adObject: Any?, verificationInfo: AdInfo2?) {
        if (adObject != null && verificationInfo != null) {
            val data = adNetworkParams.adHolder
            // Only an AdAdapter holder can be passed on; for any other holder, or a null ad or
            // verification info, adWrapper keeps whatever value it had before.
            if (data is AdAdapter<*>) {
                val displayActivityClassNames = featureManager?.params?.displayActivityClassNameList
                adWrapper = BigoAdAdapter(adObject, displayActivityClassNames, AdFormat.INTERSTITIAL, verificationInfo, data, eventBus)
            }
        }
    }

    override fun onAdActivityDisplayed(activity: Activity?) {
        super.onAdActivityDisplayed(activity)
        eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, activity)
    }

    override fun getVerificationStatus(): VerificationStatus = VerificationStatus.DO_NOT_WAIT

    companion object {
         /**
          * Runs while the superclass constructor arguments are evaluated, before this instance
          * exists, so it reads everything from the params passed in.
          */
         fun createAdRequest(adNetworkParams: AdNetworkParams): FeatureManager {
            val featuresParams = FeaturesParams(
                adNetworkParams.eventBus,
                adNetworkParams.coroutineScope,
                AdSdk.BIGO_ADS,
                getActivityClassNames(),
                AdFormat.INTERSTITIAL,
                adNetworkParams.mediatorData.adSdk,
                adNetworkParams.mediatorData.adUnitId,
                buildPlayerParams(adNetworkParams)
            )
            return FeatureManager(featuresParams)
        }

        fun getActivityClassNames(): List<String> {
            return listOf(
                "sg.bigo.ads.api.AdActivity",
                "sg.bigo.ads.api.CompanionAdActivity",
            )
        }

        fun buildPlayerParams(adNetworkParams: AdNetworkParams): VideoPlayerAdapter {
            return VideoPlayerAdapter(
                PlayerParams(
                    AdSdk.BIGO_ADS,
                    AdFormat.INTERSTITIAL,
                    AdDataType.VAST,
                    adNetworkParams.coroutineScope,
                    CacheType.BIGO_INTERSTITIAL_MEDIA,
                    Dispatchers.Default,
                    Dispatchers.IO,
                    CacheType.BIGO_INTERSTITIAL_MEDIA.name,
                    PlayerConfigOwner.AD
                )
            )
        }
    }

    init {
        handleRender(adNetworkParams.adReference, adNetworkParams.mediatorData, null)
    }
}
