/*
 * Supplies an interstitial ad holder whose primary cache comes from a Moloco factory fed with the
 * constructor's params, and which has no secondary cache. createOwner picks the owner object by
 * the mediator's SDK. For ADMOB, GAM, MAX, ADMOST and GRAVITE it reflects a Moloco FullscreenAd
 * out of adReference. For LEVELPLAY and IRONSOURCE it looks up LevelPlay server data. Any other
 * SDK gets adReference unchanged. The LevelPlay paths also write isPaused and mediatedObject on
 * the params, so createOwner changes the same object that createParams returns.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.moloco.sdk.publisher.FullscreenAd

class AdNetworkInterstitialAdapter(private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {
    override fun createPrimaryCache(): AdHandler2? {
        return MolocoAdNetworkFactory().create(createParams())
    }

    override fun createSecondaryCache(): Nothing? = null


    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    override fun createOwner(): Any? {
        return when (createParams().mediatorData.adSdk) {
            AdSdk.ADMOB, AdSdk.GAM, AdSdk.MAX, AdSdk.ADMOST, AdSdk.GRAVITE -> resolveMolocoAd()
            AdSdk.LEVELPLAY,
            AdSdk.IRONSOURCE -> resolveLevelPlayAd()

            else -> createParams().adReference
        }
    }

    private fun resolveLevelPlayAd(): Any? {
        // A LevelPlay interstitial reference goes to resolveAdUnitId, whose block yields null, so
        // the owner is null on that path and the result lives only in the params.
        return if (LevelPlayAdapterHelper.isLevelPlayInterstitial(createParams().adReference)) {
            resolveAdUnitId()
        }else
            fetchLevelPlayServerData()
    }

    // Looks up the Moloco fullscreen ad inside the mediated ad object
    private fun resolveMolocoAd(): Any? {
        // Without the FullscreenAd class the owner is null rather than adReference.
        return if(MediationUtils.isClassAvailableCached("com.moloco.sdk.publisher.FullscreenAd"))
        {
            val moloco = AdNetworkManager.getInstance().getAdapter(AdSdk.MOLOCO, AdFormat.INTERSTITIAL) as? InterstitialAdConfig2
            // The last argument is the Moloco adapter's dataConfig.md, or 0 when no adapter of
            // type InterstitialAdConfig2 is registered or it has no config. A miss falls back to
            // adReference.
            val molocoAd  = ReflectionHelper.findFieldWithCache(CacheType.MOLOCO_INTERSTITIAL_OBJECT,
                FullscreenAd::class.java,
                createParams().adReference,
                moloco?.dataConfig?.md ?: 0
            )
            molocoAd ?: createParams().adReference
        }else
            null
    }

    private fun resolveAdUnitId(): Any? {
        return runSafely {
            // A server-data value under "adUnitId" that isCorrectAdData accepts pauses the params
            // and becomes mediatedObject. No match unpauses and clears mediatedObject.
            LevelPlayAdapterHelper.findServerDataForAd(
                createParams().adReference, "adUnitId",
                ::isCorrectAdData
            )?.apply {
                createParams().isPaused = true
                createParams().mediatedObject = this
            } ?: run {
                createParams().isPaused = false
                createParams().mediatedObject = null
            }
            null
        }
    }

    private fun fetchLevelPlayServerData(): Any? {
        val adInfoClassName = "com.ironsource.mediationsdk.adunit.adapter.utility.AdData"
        if (!MediationUtils.isClassAvailableCached(adInfoClassName))
            return createParams().adReference

        // Reads serverData of the AdData found in LevelPlayAdapterHelper.resolveAdObject(), not in
        // adReference. A miss resets nothing, unlike resolveAdUnitId, so earlier isPaused and
        // mediatedObject values stay. adReference is returned either way.
        val adInfoString = ReflectionHelper.findFieldWithCache(CacheType.MOLOCO_INTERSTITIAL_LEVELPLAY_OBJECT, AdData::class.java, LevelPlayAdapterHelper.resolveAdObject(), 3)?.serverData
        adInfoString?.let {
            createParams().isPaused = true
            createParams().mediatedObject = adInfoString
        }
        return createParams().adReference
    }
    private fun isCorrectAdData(it: String?): Boolean {
        // Accepts a value equal to either the mediation unit id or the ad unit id.
        return it == createParams().mediatorData.mediationUnitId || it == createParams().mediatorData.adUnitId
    }
}
