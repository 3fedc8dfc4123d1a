/*
 * Gives a CachedAdHolder the parts it needs to find a Mintegral rewarded ad behind several
 * mediators. ironSource and LevelPlay use an AdNetworkController given two Mintegral reward
 * activity names, and other mediators use a MintegralRewardedLoader. createOwner picks the
 * Mintegral object for the mediator by reflecting into the mediated ad reference. For ironSource
 * and LevelPlay, a found smash listener is cached in CachedAdHolder.sharedParams under the ad unit
 * id, so later lookups for that unit read its server data directly.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Application
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.ads.mediation.mintegral.mediation.MintegralRewardedAd
import com.mbrg.adapter.custom.rewardbetaadapter.AdmobNewRewardVideoAdapter
import com.mbridge.msdk.out.MBBidRewardVideoHandler

class RewardedAdProvider(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createSecondaryCache(): Nothing? {
        return null
    }

    override fun createPrimaryCache(): AdHandler2? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> {
                AdNetworkController(
                    adFactory = MediationHandlerFactory(),
                    adNetworkParams = createParams(),
                    networkIds = mutableListOf(
                        "com.mbridge.msdk.reward.player.MBRewardVideoActivity",
                        "com.mbridge.msdk.newreward.player.MBRewardVideoActivity"
                    ),
                )
            }

            else -> {
                MintegralRewardedLoader(createParams())
            }
        }
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            // Mediators not listed get the raw ad reference. The listed loaders return null when
            // their adapter class is unavailable.
            AdSdk.ADMOB, AdSdk.GAM -> loadAdmobObject()
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> loadMaxObject()
            AdSdk.MESON -> loadMesonObject()
            AdSdk.IRONSOURCE, AdSdk.LEVELPLAY -> loadIronSourceObject()
            else -> createParams().adReference
        }
    }


    /**
     * Tries the Mintegral custom AdMob adapter first and the Google Mintegral mediation adapter
     * second, choosing by class availability. Both lookups use the same event type, the Activity
     * and Application init arguments, and field position 9. Null is returned when neither class is
     * present.
     */
    fun loadAdmobObject(): Any? {
        if (MediationUtils.isClassAvailable("com.mbrg.adapter.custom.rewardbetaadapter.AdmobNewRewardVideoAdapter")) {
            return ReflectionHelper.findAdFromAdUnit(
                eventType = AdEventType.MINTEGRAL_ADMOB_REWARDED_OBJECT,
                objectType = AdmobNewRewardVideoAdapter::class.java,
                mediatedObject = createParams().adReference,
                initargs = arrayOf(Activity::class.java, Application::class.java),
                fieldPosition = 9
            )
        } else if (MediationUtils.isClassAvailable("com.google.ads.mediation.mintegral.mediation.MintegralRewardedAd")) {
            return ReflectionHelper.findAdFromAdUnit(
                eventType = AdEventType.MINTEGRAL_ADMOB_REWARDED_OBJECT,
                objectType = MintegralRewardedAd::class.java,
                mediatedObject = createParams().adReference,
                initargs = arrayOf(Activity::class.java, Application::class.java),
                fieldPosition = 9
            )
        }
        return null
    }

    fun loadMaxObject(): Any? {
        if (MediationUtils.isClassAvailable("com.mbridge.msdk.out.MBBidRewardVideoHandler")) {
            // Reads the Mintegral rewarded entry from the AdNetworkManager and passes its
            // maxAdViewConfig md value to the lookup. The entry must be a non-null
            // RewardedConfig2, because the plain cast throws otherwise.
            val max = AdNetworkManager.getDefaultInstance()
                .getAdapter(AdSdk.MINTEGRAL, AdFormat.REWARDED)
            val config = (max as RewardedConfig2).maxAdViewConfig
            return ReflectionHelper.findAdFromAdUnit(
                AdEventType.MINTEGRAL_MAX_REWARDED_OBJECT,
                MBBidRewardVideoHandler::class.java,
                createParams().adReference, config.md
            )
        }
        return null
    }

    fun loadMesonObject(): Any? {
        if (MediationUtils.isClassAvailable("com.mbridge.msdk.out.MBBidRewardVideoHandler")) {
            // Returns the MBBidRewardVideoHandler found at field position 3 of the ad reference.
            return ReflectionHelper.findAdFromAdUnit(
                objectType = MBBidRewardVideoHandler::class.java,
                mediatedObject = createParams().adReference,
                fieldPosition = 3
            )
        }
        return null
    }

    fun loadIronSourceObject(): Any? {
        // LevelPlayAdapterHelper chooses the Mintegral-related object from the ad reference, and
        // that object is then resolved.
        return resolveMintegralObject(
            LevelPlayAdapterHelper.selectAdObject(
                createParams().adReference,
                AdSdk.MINTEGRAL
            )
        )
    }

    fun resolveMintegralObject(ironSourceMediatedObject: Any?): Any? {
        val sharedParams = CachedAdHolder.sharedParams
        // A cached smash listener for this ad unit is tried first. When getServerData returns
        // non-null for it, the reflection below is skipped.
        if (sharedParams != null) {
            LevelPlayAdapterHelper.getServerData(sharedParams[createParams().mediatorData.adUnitId])
                ?.let { return it }
        }

        // Otherwise the Mintegral adapter is taken from the ironSource adapter, and its
        // mRewardedVideoPlacementIdToSmashListener map is read from the class or a superclass. A
        // null object, adapter or field, or an empty map, gives null.
        ironSourceMediatedObject?.let { ironSourceAdapter ->
            val mintegralAdapter = ReflectionHelper.getAdapter(
                fetchAdapter = ironSourceAdapter,
                impl = "Mintegral",
                fieldPosition = 0
            )
            mintegralAdapter?.let { server ->
                val mRewardedVideoPlacementIdToSmashListener =
                    ReflectionUtils.findFieldInSuperclasses(
                        server,
                        "mRewardedVideoPlacementIdToSmashListener",
                        0,
                        Map::class.java
                    )
                mRewardedVideoPlacementIdToSmashListener?.let { resMobMap ->
                    if (resMobMap.isNotEmpty()) {
                        return resolveFromPlacementMap(resMobMap)
                    }
                }
            }
        }

        return null
    }

    // Caches the first smash listener under the ad unit id and resolves its server data
    fun resolveFromPlacementMap(placementMap: Map<*, *>): Any? {
        // Only the first value is used. The cache is replaced by a single-entry map, and only when
        // the ad unit id is non-null. With no value, no ad unit id or no server data, the raw ad
        // reference is returned instead of null.
        placementMap.values.firstOrNull()?.let { smashListener ->
            val serverData = createParams().mediatorData.adUnitId?.let { adUnitId ->
                sharedParams = mapOf(adUnitId to smashListener)
                LevelPlayAdapterHelper.getServerData(smashListener)
            }
            if (serverData != null) return serverData
        }
        return createParams().adReference
    }
}
