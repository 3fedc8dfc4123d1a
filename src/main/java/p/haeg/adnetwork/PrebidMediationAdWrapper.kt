/*
 * Presents a mediated Prebid ad through ForegroundAwareAd by delegating. Markup, creative id,
 * settings and ad type come from the extractor, while ad unit id, size, SDK, parent view and bid
 * response come from mediatorExtraData. The ad object is held weakly in containerRef from
 * construction and handed to the extractor when onAdLoaded fires. release tears down the base, the
 * extractor and the mediator data, in that order.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class PrebidMediationAdWrapper(
    adObject: Any,
    private val adUnitIds: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private val extractor: AdAdapter<*>,
    eventBus: EventBus,

) : ForegroundAwareAd(adUnitIds, eventBus),
    AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(adObject)
    }

    /**
     * getSdkType is fixed at BID_MACHINE, whereas getAdSdk reports the mediator's own AdSdk.
     */
    override fun getSdkType() = AdSdk.BID_MACHINE

    override fun getAdType(): AdType = extractor.getAdType()

    /**
     * Returns null unless the mediator's ad object is itself a ViewGroup.
     */
    override fun getParentView(): ViewGroup? = when (val obj = mediatorExtraData.getAdObject()) {
        is ViewGroup -> obj
        else -> null
    }

    override fun getAdUnitId(): String = mediatorExtraData.adUnitId

    fun getAdDataString(): String? = extractor.getHtmlMarkup()

    override fun getAdHolder(): AdData2<*>? = extractor

    override fun getCreativeId(): String? = extractor.getCreativeId()
    override fun getSettings(): AdMarkupType? = extractor.getAdMarkupType()

    fun getAdData(): String? = extractor.getHtmlMarkup()

    override fun release() {
        super.release()
        extractor.release()
        mediatorExtraData.clear()
    }

    override fun getPlacementId(): String? = mediatorExtraData.getBidResponse()

    override fun onAdLoaded(data: Any?) {
        containerRef?.let { extractor.bindReference(it) }
    }

    override fun getAdMarkup(container: Any?): String? = extractor.getAdSourceId()

    fun releaseExtractor() {
        extractor.release()
    }

    override fun getAdSize(): BannerSize = mediatorExtraData.getAdSize(adFormat)

    override fun getAdSdk(): AdSdk = mediatorExtraData.adSdk

    fun getAdView(): Nothing? = null

    fun getExtraData(): Nothing? = null
}
