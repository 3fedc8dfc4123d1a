package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * The handler of one Vungle ad (banner, interstitial, rewarded): what the ad tells about itself
 * comes from the Vungle data extractor, which reads the ad object held here weakly. The activity
 * names let display tracking recognise the Vungle ad screen.
 */
class VungleAdHandler(
    adObject: Any?,
    activityClassNames: List<String>?,
    private val adInfo: AdInfo2,
    private val adFormat: AdFormat,
    private val extractor: AdAdapter<Any>,
    eventBus: EventBus?
) : ForegroundAwareAd(activityClassNames, eventBus), AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(adObject)
    }

    override fun getSdkType(): AdSdk = AdSdk.VUNGLE

    override fun getAdSdk(): AdSdk = adInfo.adSdk

    override fun getAdUnitId(): String? = adInfo.adUnitId

    override fun getPlacementId(): String? = adInfo.mediationUnitId

    override fun getCreativeId(): String? = extractor.creativeId

    override fun getAdMarkup(ad: Any?): String? = extractor.creativeId

    override fun getAdType(): AdType = extractor.adType

    override fun getSettings(): AdMarkupType? = extractor.adMarkupType

    override fun getAdSize(): BannerSize? = adInfo.getAdSize(adFormat)

    override fun getAdHolder(): AdAdapter<Any> = extractor

    /**
     * The extractor reads the ad object this handler was built with; nothing is read once it is
     * collected.
     */
    override fun onAdLoaded(ad: Any?) {
        containerRef?.let { extractor.bindReference(it) }
    }

    override fun release() {
        super.release()
        extractor.release()
    }
}
