package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import java.lang.ref.WeakReference

/**
 * The handler of one AdColony full-screen ad (rewarded and interstitial controllers): the ad is held
 * weakly, its creative data comes from the creative handler, its unit and SDK from the mediator's
 * ad info.
 */
internal class AdColonyHandle(
    classReference: Any?,
    displayActivityClassNameList: List<String>?,
    private val adInfo: AdInfo2?,
    private val creativeHandler: AdAdapter<Any>,
    eventBus: EventBus?,
) : ForegroundAwareAd(displayActivityClassNameList, eventBus), AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(classReference)
    }

    override fun getSdkType(): AdSdk = AdSdk.ADCOLONY

    override fun getAdSdk(): AdSdk = adInfo?.adSdk ?: AdSdk.ADCOLONY

    override fun getAdUnitId(): String? = adInfo?.adUnitId

    override fun getAdHolder(): AdData2<Any> = creativeHandler

    override fun getCreativeId(): String? = creativeHandler.getCreativeId()

    override fun getPlacementId(): String? = adInfo?.bidResponse

    override fun getAdType(): AdType = creativeHandler.getAdType()

    override fun getSettings(): AdMarkupType? = creativeHandler.getAdMarkupType()

    override fun getParentView(): ViewGroup? = adInfo?.adObject as? ViewGroup

    override fun getAdMarkup(ad: Any?): String =
        creativeHandler.getCreativeId().orEmpty().ifEmpty { adInfo?.getCidForSdk(getAdSdk(), getSdkType()).orEmpty() }

    override fun getAdSize(): BannerSize? = adInfo?.getAdSize(adInfo.format)

    override fun onAdLoaded(ad: Any?) {
        // The creative handler reads the ad held at construction; nothing is read once released.
        containerRef?.let { creativeHandler.bindReference(it) }
    }

    override fun release() {
        super.release()
        containerRef?.clear()
        containerRef = null
        creativeHandler.release()
        adInfo?.clear()
    }
}
