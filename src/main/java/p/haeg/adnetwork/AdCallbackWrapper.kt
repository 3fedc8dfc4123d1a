package p.haeg.adnetwork

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.mibefen.sdk.engine.AdBlockReason
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.mediators.gam.interstitial.AHGamInterstitialAd

/**
 * The GAM interstitial flow for an interstitial that a Prebid or OpenWrap slot rendered through
 * GAM. The params carry the GAM slot and the slot's load callback. The loaded GAM ad goes to the
 * SDK's loader as a GAM interstitial, then to the load callback; blocks are also told to the slot's
 * listener.
 */
internal class AdCallbackWrapper(
    params: MediationParams,
    private val blockListener: BlockReasonListener? = null
) : AdHandler3<AHGamInterstitialAd>(params) {

    private val loadCallback = params.adListener as? AdManagerInterstitialAdLoadCallback

    init {
        initialize()
    }

    override fun getListener(): Any? = loadCallback

    override fun setupListeners() {}

    override fun prepareAd() {}

    override fun onAdBlocked(blockReasons: Array<out AdBlockReason>): VoidResult {
        val result = super.onAdBlocked(blockReasons)
        blockListener?.onAdBlocked(blockReasons)
        return result
    }

    /**
     * A null ad (none found in the slot) loads nothing and tells the callback nothing.
     */
    fun loadAd(ad: AdManagerInterstitialAd?) {
        ad ?: return
        adUnitId = ad.adUnitId
        loadWithRetry(ad, AdInfo2(AdSdk.GAM, ad, AdFormat.INTERSTITIAL, adUnitId), "AdCallbackWrapper")
        if (!reportMissingLoader(adLoader, AdFormat.INTERSTITIAL)) {
            adLoader?.let {
                adNetworkHandler = it.sharedParamsCache
                adNetworkHandler?.onAdLoaded(it.owner)
            }
        }
        loadCallback?.onAdLoaded(ad)
    }
}
