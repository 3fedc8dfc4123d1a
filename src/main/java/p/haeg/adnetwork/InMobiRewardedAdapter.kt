/*
 * Supplies the parameters, primary cache and owning ad object for a rewarded InMobi ad, with no
 * secondary cache. The owner depends on the mediator SDK: MESON, MAX, ADMOST and GRAVITE search
 * the ad reference for an InMobiInterstitial through ReflectionHelper; ADMOB and GAM first find an
 * InterstitialAdEventListener, then the interstitial inside it; other mediators use the ad
 * reference itself. Search values come from the rewarded config registered with AdNetworkManager.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

internal class InMobiRewardedAdapter(private val adNetworkParams: AdNetworkParams) :
    CachedAdHolder() {

    override fun createParams() = adNetworkParams

    override fun createPrimaryCache() = RewardedAdWrapper2(createParams())

    override fun createSecondaryCache(): Nothing? = null

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.MESON,
            AdSdk.MAX,
            AdSdk.ADMOST,
            AdSdk.GRAVITE -> createInMobiRewardedObject()

            AdSdk.ADMOB,
            AdSdk.GAM -> createInMobiInterstitialObject()

            else -> createParams().adReference
        }
    }

    /**
     * Looks up the registered INMOBI rewarded adapter and returns null when it is absent or not a
     * RewardedAdConfig4.
     */
    private fun getRewardedWrapper(): RewardedAdConfig4? {
        return AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.INMOBI, AdFormat.REWARDED)
                as? RewardedAdConfig4
    }

    private fun createInMobiRewardedObject(): Any? {
        if (MediationUtils.isClassAvailableCached(
                "com.inmobi.ads.InMobiInterstitial"
            )
        ) {
            // When the reference already is the InMobi object, no search is needed.
            if (createParams().adReference is InMobiInterstitial) {
                return createParams().adReference
            }
            // Passes the config's objConfig md value, or 0 when the config or its objConfig is
            // missing.
            return ReflectionHelper.findObject(
                AdEventType.INMOBI_REWARDED_OBJECT,
                InMobiInterstitial::class.java,
                createParams().adReference,
                getRewardedWrapper()?.objConfig?.md ?: 0
            )
        } else {
            return null
        }
    }

    private fun createInMobiInterstitialObject(): Any? {
        return if (MediationUtils.isClassAvailableCached(
                "com.inmobi.ads.listeners.InterstitialAdEventListener"
            ) && MediationUtils.isClassAvailableCached(
                "com.inmobi.ads.InMobiInterstitial"
            )
        ) {
            // When the reference already is the InMobi object, both search steps are skipped.
            if (createParams().adReference is InMobiInterstitial) {
                return createParams().adReference
            }

            // Two-step search: the listener is found inside the ad reference using mObjConfig,
            // then the interstitial inside that listener using objConfig. With no config the block
            // is skipped and null is returned.
            getRewardedWrapper()?.let { rewardedAdConfig ->
                val listener = ReflectionHelper.findObject(
                    AdEventType.INMOBI_REWARDED_MIDDLE_OBJECT,
                    InterstitialAdEventListener::class.java,
                    createParams().adReference,
                    rewardedAdConfig.mObjConfig?.md ?: 0
                )

                return ReflectionHelper.findObject(
                    AdEventType.INMOBI_INTERSTITIAL_OBJECT,
                    InMobiInterstitial::class.java,
                    listener,
                    rewardedAdConfig.objConfig?.md ?: 0
                ) as? InMobiInterstitial
            }
            return null
        } else null
    }
}
