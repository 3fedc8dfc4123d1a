package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * The handler of one Moloco full-screen ad (interstitial, rewarded): what the ad tells about
 * itself comes from the ad's data holder (the markup read from the ad or its bid), which reads the
 * ad object held here weakly. The activity names let display tracking recognise the Moloco VAST
 * and MRAID screens.
 */
class MolocoAdData(
    adObject: Any?,
    displayActivityClasses: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private val extractor: AdAdapter<*>,
    eventBus: EventBus?
) : ForegroundAwareAd(displayActivityClasses, eventBus), AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(adObject)
    }

    override fun getSdkType(): AdSdk = AdSdk.MOLOCO

    override fun getAdSdk(): AdSdk = mediatorExtraData.adSdk

    override fun getAdUnitId(): String? = mediatorExtraData.adUnitId

    override fun getPlacementId(): String? = mediatorExtraData.mediationUnitId

    override fun getCreativeId(): String? = extractor.creativeId

    override fun getAdMarkup(ad: Any?): String? = extractor.creativeId

    override fun getAdType(): AdType = extractor.adType

    override fun getSettings(): AdMarkupType? = extractor.adMarkupType

    override fun getAdSize(): BannerSize? = mediatorExtraData.getAdSize(adFormat)

    override fun getAdHolder(): AdAdapter<*> = extractor

    override fun onAdLoaded(ad: Any?) {
        containerRef?.let { extractor.bindReference(it) }
    }

    override fun release() {
        super.release()
        extractor.release()
    }
}
