/*
 * Acts as the cached holder for Pangle rewarded ads, with a PangleRewardedAdapter as primary cache
 * and no secondary cache. The owner object depends on the mediation SDK. For LevelPlay and
 * IronSource it is a listener reached by walking adapter objects through reflection; for MAX,
 * AdMost, Gravite, AdMob and GAM it is the PAGRewardedAd found inside the ad reference; any other
 * SDK uses the ad reference itself.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.ironsource.mediationsdk.AbstractAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

internal class PangleRewardedMetaDataExtractor(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createParams() = adNetworkParams

    override fun createPrimaryCache(): PangleRewardedAdapter = PangleRewardedAdapter(createParams())

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? = adNetworkParams.run {
        when (mediatorData.adSdk) {
            AdSdk.LEVELPLAY -> getIronSourceRewardedListener()
            AdSdk.IRONSOURCE -> getIronSourceRewardedListener()
            AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE, AdSdk.ADMOB, AdSdk.GAM -> getPangleRewardedObject()
            else -> adReference
        }
    }

    private fun getIronSourceRewardedListener(): Any? {
        // Both classes must be present because the chain below searches for instances of each.
        if (MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter") &&
            MediationUtils.isClassAvailableCached("com.ironsource.mediationsdk.AbstractAdapter")
        ) {
            // The chain finds the Pangle adapter, takes the first rewarded-video listener from its
            // slot map, and unwraps its weak ad object to a BaseAdAdapter. It then finds the
            // AbstractAdapter inside that and takes the first listener from its slot map. Any step
            // yielding null falls through to return null.
            ReflectionHelper.findNamed(LevelPlayAdapterHelper.resolveAdObject(), "Pangle", 0)?.let {
                extractSlotListener(it, "mSlotIdToRewardedVideoListener")?.let {
                    ReflectionHelper.findObject(
                        BaseAdAdapter::class.java,
                        LevelPlayAdapterHelper.getWeakAdObject(it),
                        0
                    )?.let {
                        ReflectionHelper.findObject(
                            AbstractAdapter::class.java,
                            it,
                            0
                        )?.let {
                            extractSlotListener(it, "mSlotIdToRewardedVideoAdListener")?.let {
                                return it
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    private fun extractSlotListener(adapter: Any, key: String): Any? =
        ReflectionUtils.getFieldOfType(adapter, key, Map::class.java)?.values?.let { it.firstOrNull() }

    private fun getPangleRewardedObject(): Any? {
        if (!MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd")) {
            return null
        }

        // This is a hard cast, so a config of another type throws ClassCastException instead of
        // producing null.
        val pangleConfig = (AdNetworkManager.getDefaultInstance()
            .getAdapter(AdSdk.PANGLE, AdFormat.REWARDED) as RewardedUrlsConfig)

        // MAX uses the MAX object's cache type and offset; every other SDK that reaches here uses
        // the Google object entries.
        val (cacheType, offset) = adNetworkParams.run {
            when (mediatorData.adSdk) {
                AdSdk.MAX -> CacheType.PANGLE_MAX_OBJECT to pangleConfig.maxObject.md
                else -> CacheType.PANGLE_GOOGLE_OBJECT to pangleConfig.googleObject.md
            }
        }

        return ReflectionHelper.findObject(
            cacheType,
            PAGRewardedAd::class.java,
            adNetworkParams.adReference,
            offset.toInt()
        )
    }
}
