/*
 * Holds per-SDK entries for the interstitial and rewarded formats, a ready flag for each format,
 * and an allow check built from four subclass hooks. Construction runs resetAdMaps, which calls
 * reset and then rebuilds both maps through createAdMap. Each map comes from
 * FlowRulesProvider.getFlowRules when that gives non-null, else from sdkFlowRules. Callers set
 * readiness through the exposed AtomicBoolean flags and read it through isReady.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/**
 * BaseAdCache keeps per-SDK entries for the interstitial and rewarded formats.
 *
 * It handles:
 * - Map creation for interstitial and rewarded ads
 * - Readiness tracking (interstitial/rewarded)
 * - The allow check built from the abstract format and SDK checks
 */
abstract class BaseAdCache<T> : FlowRulesProvider<T> {

    var interstitialAdMap: Map<AdSdk, T>? = null
        private set

    var rewardedAdMap: Map<AdSdk, T>? = null
        private set

    val interstitialAds: Map<AdSdk, T>?
        get() = interstitialAdMap

    val rewardedAds: Map<AdSdk, T>?
        get() = rewardedAdMap

    val interstitialReadyFlag: AtomicBoolean
        get() = interstitialReady

    val rewardedReadyFlag: AtomicBoolean
        get() = rewardedReady

    private val interstitialReady = AtomicBoolean(false)
    private val rewardedReady = AtomicBoolean(false)

    val gson: Gson = Gson()

    /**
     * This runs in the base constructor, so any overridden method reached from here executes
     * before the subclass's own property initializers.
     */
    init {
        resetAdMaps()
    }

    /**
     * Only the two cached formats can be ready, so any other format gives false.
     */
    fun isReady(adFormat: AdFormat): Boolean {
        return when (adFormat) {
            AdFormat.INTERSTITIAL -> interstitialReady.get()
            AdFormat.REWARDED -> rewardedReady.get()
            else -> false
        }
    }

    fun getAd(adFormat: AdFormat, adNetwork: AdSdk): T? = when (adFormat) {
        AdFormat.INTERSTITIAL -> interstitialAdMap?.get(adNetwork)
        AdFormat.REWARDED -> rewardedAdMap?.get(adNetwork)
        else -> null
    }

    fun resetAdMaps() {
        reset()
        initAdMaps()
    }

    fun initAdMaps() {
        interstitialAdMap = createAdMap(AdFormat.INTERSTITIAL)
        rewardedAdMap = createAdMap(AdFormat.REWARDED)
    }

    /**
     * The checks run in this order and stop at the first failure, so a blocked format returns
     * false without calling isFormatSupported, canLoad or canShow.
     */
    fun isAdAllowed(adFormat: AdFormat, adNetwork: AdSdk): Boolean {
        return when {
            isFormatBlocked(adFormat) -> false
            !isFormatSupported(adFormat) -> false
            !canLoad(adFormat, adNetwork) -> false
            !canShow(adFormat, adNetwork) -> false
            else -> true
        }
    }

    fun getDefaultSdks(): List<AdSdk> {
        return getAllSdks()
    }

    fun getFallbackSdks(): List<AdSdk> {
        return getAllSdks()
    }

    /**
     * Interstitial takes the default list and every other format takes the fallback list. Both
     * currently return getAllSdks, so each format gets the same 19 SDKs.
     */
    fun getSdkListForFormat(adFormat: AdFormat): List<AdSdk> =
        if (adFormat == AdFormat.INTERSTITIAL)
            getDefaultSdks()
        else
            getFallbackSdks()


    /**
     * listOf builds a new list on each call.
     */
    fun getAllSdks(): List<AdSdk> {
        return listOf(
            AdSdk.ADCOLONY,
            AdSdk.ADMOB,
            AdSdk.APPLOVIN,
            AdSdk.BID_MACHINE,
            AdSdk.BIGO_ADS,
            AdSdk.CHARTBOOST,
            AdSdk.FACEBOOK,
            AdSdk.FYBER,
            AdSdk.GAM,
            AdSdk.INMOBI,
            AdSdk.IRONSOURCE,
            AdSdk.MINTEGRAL,
            AdSdk.MOLOCO,
            AdSdk.MYTARGET,
            AdSdk.PANGLE,
            AdSdk.PREBID,
            AdSdk.UNITY,
            AdSdk.VUNGLE,
            AdSdk.YANDEX
        )
    }

    /** The rules of the first source that has some for the format, else the SDK's own. */
    private fun createAdMap(adFormat: AdFormat): Map<AdSdk, T>? =
        FlowRulesProvider.getFlowRules(this, adFormat) ?: sdkFlowRules(adFormat)

    protected abstract fun canLoad(adFormat: AdFormat, adProviderType: AdSdk): Boolean

    protected abstract fun canShow(adFormat: AdFormat, adProviderType: AdSdk): Boolean

    protected abstract fun isFormatBlocked(adFormat: AdFormat): Boolean

    protected abstract fun isFormatSupported(adFormat: AdFormat): Boolean
}
