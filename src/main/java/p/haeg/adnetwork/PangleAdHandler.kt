/*
 * Adapts a loaded Pangle ad to the AdNetworkSettingsProvider contract. The mediator data supplies
 * the ad object, unit id, size, SDK and network name. The AdAdapter passed as metaDataExtractor
 * supplies the creative id, ad type and markup type. onAdLoaded binds a weak reference to the ad
 * view into that adapter. PAGBannerAd banners are unwrapped to their bannerView there and in
 * getParentView.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import java.lang.ref.WeakReference

internal class PangleAdHandler(
    private val mediatorExtraData: AdInfo2,
    private val nativeFormatClass: AdMarkupType,
    private val adFormat: AdFormat,
    private val metaDataExtractor: AdAdapter<*>,
    parents: List<String>?,
    eventBus: EventBus
) : ForegroundAwareAd(parents, eventBus), AdNetworkSettingsProvider {
    fun isPagBannerAvailable(ad: Any?): Boolean {
        // The class check comes first, so the PAGBannerAd type test is reached only when that
        // class exists at runtime.
        return MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd") && ad is PAGBannerAd
    }

    override fun getSdkType(): AdSdk {
        return AdSdk.PANGLE
    }

    override fun getAdMarkup(ad: Any?): String {
       // The ad argument is ignored, and the adapter's creativeId is returned instead.
       return metaDataExtractor.creativeId
    }

    val bidInfo: Nothing?
        get() = null

    fun releaseAdapter() {
        metaDataExtractor.release()
    }

    override fun getCreativeId(): Nothing? =
        null

    override fun getAdType(): AdType {
        return metaDataExtractor.adType
    }

    val loadError: Nothing?
        get() = null

    override fun getParentView(): ViewGroup? {
        // A ViewGroup ad is returned as is. Otherwise, for banners only, a ViewGroup bannerView is
        // returned, else null.
        val ad: Any? = mediatorExtraData.adObject
        if (ad is ViewGroup) {
            return ad
        }
        if (adFormat == AdFormat.BANNER && isPagBannerAvailable(mediatorExtraData.adObject)) {
            val bannerView = (mediatorExtraData.adObject as PAGBannerAd).bannerView
            if (bannerView is ViewGroup) {
                return bannerView
            }
        }
        return null
    }

    override fun getAdUnitId(): String =
        mediatorExtraData.adUnitId

    override fun getPlacementId(): String? = null

    override fun getNetworkName(): String {
        return mediatorExtraData.bidResponse
    }

    override fun getSettings(): AdMarkupType =
        when (adFormat) {
            // Banner, interstitial and rewarded formats use the adapter's markup type. Every other
            // format falls back to nativeFormatClass.
            AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED -> metaDataExtractor.adMarkupType
            else -> nativeFormatClass
        }

    /**
     * Synchronized so concurrent load callbacks bind the adapter reference one at a time.
     */
    @Synchronized
    override fun onAdLoaded(ad: Any?) {
        var adView = ad
        if (adFormat == AdFormat.BANNER && isPagBannerAvailable(ad)) {
            adView = (ad as PAGBannerAd).bannerView
        }
        // The reference is weak, so the adapter does not keep the view alive.
        metaDataExtractor.bindReference(WeakReference(adView))
    }

    val loadListener: Nothing?
        get() = null

    override fun getAdSize(): BannerSize =
        mediatorExtraData.getAdSize(AdFormat.BANNER)

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData.adSdk
    }

    override fun getAdHolder(): AdAdapter<*> {
        return metaDataExtractor
    }

    override fun release() {
        // The base class is released first, then the adapter from getAdHolder.
        super.release()
        getAdHolder().release()
    }
}
