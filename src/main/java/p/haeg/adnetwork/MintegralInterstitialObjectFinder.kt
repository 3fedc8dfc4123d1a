package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.ads.mediation.mintegral.mediation.MintegralInterstitialAd
import com.ironsource.mediationsdk.AbstractAdapter
import com.mbrg.adapter.custom.interstitialvideoanativedapter.MBridgeCustomAdapterInterstitialVideoNative
import com.mbridge.msdk.foundation.entity.CampaignEx
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler

/**
 * Locates the Mintegral interstitial object behind each mediator. Only a primary cache is used.
 */
internal class MintegralInterstitialObjectFinder(val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams(): AdNetworkParams = adNetworkParams

    override fun createPrimaryCache(): MintegralAdHandler {
        return MintegralAdHandler(adNetworkParams)
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    /**
     * The lookup path depends on the mediator. Any other mediator gets the ad reference unchanged.
     */
    override fun createOwner(): Any? {
        val mediationSdk = adNetworkParams.mediatorData.adSdk
        return when (mediationSdk) {
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> {
                getMintegralInterstitialHandler()
            }

            AdSdk.MESON -> {
                getMintegralBidHandler()
            }

            AdSdk.ADMOB, AdSdk.GAM -> {
                getAdmobInterstitialObject()
            }

            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                resolveIronSourceObject()
            }

            else -> {
                adNetworkParams.adReference
            }
        }
    }

    private fun getAdmobInterstitialObject(): Any? {
        // The class is checked before its class literal is touched, so an absent adapter yields
        // null instead of a NoClassDefFoundError. The first available class wins.
        return if ("com.mbrg.adapter.custom.interstitialvideoanativedapter.MBridgeCustomAdapterInterstitialVideoNative".isClassAvailableCached()) {
            ReflectionHelper.findField(
                AdEventType.MINTEGRAL_ADMOB_INTERSTITIAL_OBJECT,
                MBridgeCustomAdapterInterstitialVideoNative::class.java,
                adNetworkParams.adReference,
                6
            )
        } else if ("com.google.ads.mediation.mintegral.mediation.MintegralInterstitialAd".isClassAvailableCached()) {
            ReflectionHelper.findField(
                AdEventType.MINTEGRAL_ADMOB_INTERSTITIAL_OBJECT,
                MintegralInterstitialAd::class.java,
                adNetworkParams.adReference,
                9
            )
        } else null
    }

    private fun getMintegralInterstitialHandler(): Any? {
        if (!"com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler".isClassAvailableCached()) return null
        return ReflectionHelper.findField(
            AdEventType.MINTEGRAL_INTERSTITIAL_VIDEO_HANDLER,
            MBInterstitialVideoHandler::class.java,
            adNetworkParams.adReference,
            getMintegralConfig().maxAdViewConfig.md
        )
    }

    private fun getMintegralBidHandler(): Any? {
        if (!"com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler".isClassAvailableCached()) return null
        // Uses the untracked lookup, so no event type is recorded.
        return ReflectionHelper.findFieldOfType(MBBidInterstitialVideoHandler::class.java, adNetworkParams.adReference, 3)
    }

    private fun resolveIronSourceObject(): Any? {
        // Supported LevelPlay versions pick the ad object first. Otherwise, LevelPlay
        // interstitials read a CampaignEx field, and everything else goes through findAdObject.
        if (LevelPlayAdapterHelper.isLevelPlayVersionSupported()) {
            return findAdObject(
                LevelPlayAdapterHelper.selectAdObject(adNetworkParams.adReference, AdSdk.MINTEGRAL)
            )
        }
        if (LevelPlayAdapterHelper.isLevelPlayInterstitial(adNetworkParams.adReference)) {
            return getLevelPlayCampaign()
        }
        return findAdObject(adNetworkParams.adReference)
    }

    private fun getMintegralConfig(): InterstitialConfig {
        return AdNetworkManager.getDefaultInstance().getAdapter(
            AdSdk.MINTEGRAL, AdFormat.INTERSTITIAL
        ) as InterstitialConfig
    }

    private fun getLevelPlayCampaign(): CampaignEx? {
        if (!"com.mbridge.msdk.foundation.entity.CampaignEx".isClassAvailableCached()) return null
        return ReflectionHelper.findField(
            AdEventType.MINTEGRAL_INTERSTITIAL_LEVELPLAY_OBJECT,
            CampaignEx::class.java,
            adNetworkParams.adReference,
            getMintegralConfig().objectConfig?.md ?: 14
        )
    }

    // Takes the first ad object of the map and shares it under the mediator placement id
    private fun Map<*, *>.extractFirstAdObject(): Any? {
        // With an empty map or no placement id, nothing is shared and adReference is returned
        // instead.
        values.firstOrNull()?.let { adObject ->
            adNetworkParams.mediatorData.mediationUnitId?.let { key ->
                sharedParams = mapOf(key to adObject)
                return adObject
            }
        }
        return adNetworkParams.adReference
    }

    private fun Any.findRewardedSmashObject(): Any? {
        return ReflectionUtils.findFieldInSuperclasses(this, "mRewardedVideoPlacementIdToSmashListener", 0, Map::class.java)
            ?.extractFirstAdObject()
    }

    fun findAdObject(reflectedObject: Any?): Any? {

        // An object already shared under this placement id skips reflection entirely.
        sharedParams?.get(adNetworkParams.mediatorData.mediationUnitId)?.let {
            return it
        }

        // Both SDK classes must be present. Otherwise, the reflected object is returned as it is.
        return if ("com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler".isClassAvailableCached() &&
            "com.ironsource.mediationsdk.AbstractAdapter".isClassAvailableCached()
        ) {
            reflectedObject?.let {
                // If no Mintegral adapter field is found, the result is null.
                ReflectionHelper.findFieldByClassName(it, "Mintegral", 4)?.let { adapterField ->
                    ReflectionUtils.findFieldInSuperclasses(
                        adapterField,
                        "mInterstitialPlacementIdToHandler",
                        4,
                        Map::class.java
                    )?.let { adsMap ->
                        if (adsMap.isNotEmpty()) {
                            // The interstitial handler map is tried first, then the rewarded
                            // smash-listener map.
                            return adsMap.extractFirstAdObject() ?: adapterField.findRewardedSmashObject()
                        } else {
                            return adapterField.findRewardedSmashObject()
                        }
                    }
                    // Reached when the interstitial map field itself is absent.
                    return adapterField.findRewardedSmashObject()
                }
            }
            return null
        } else reflectedObject
    }
}
