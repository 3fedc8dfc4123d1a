/*
 * Wraps a mediated Bigo ad for the ad engine. The constructor stores the ad in a weak container
 * reference. Most accessors delegate either to the extractor (ad type, markup, creative and source
 * ids, markup settings) or to the mediator extra data (ad unit id, size, SDK, parent view, bid
 * response). onAdLoaded hands the container reference to the extractor so it can read the loaded
 * ad, and release clears the reference, the mediator data and the extractor.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Default MediatorAdId extraction implementation strategy for mediated Bigo ads
 *
 * Default Mediator data core container for Bigo ad object referencing + Format agnostic methods for accessing data
 */
internal class BigoAdAdapter(
    ad: Any?,
    val adUnitIds: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private var extractor: AdAdapter<*>,
    eventBus: EventBus,
) : ForegroundAwareAd(adUnitIds, eventBus), AdNetworkSettingsProvider {

    init {
        // Held weakly so this wrapper does not keep the ad object alive by itself.
        containerRef = WeakReference(ad)
    }


    override fun getSdkType() = AdSdk.BIGO_ADS

    override fun getPlacementId(): String? = null

    fun releaseExtractor() {
        extractor.release()
    }

    fun getExtractorData(): AdType = extractor.getAdType()

    /**
     * Prefers HTML markup and falls back to VAST markup only when the HTML is null; the container
     * argument is ignored.
     */
    override fun getAdMarkup(container: Any?): String? = extractor.getHtmlMarkup() ?: extractor.getVastMarkup()

    override fun getCreativeId(): String? = extractor.getCreativeId()

    /**
     * Returns null when the mediator's ad object is not a ViewGroup.
     */
    override fun getParentView(): ViewGroup? =
        mediatorExtraData.adObject as? ViewGroup

    override fun getAdUnitId(): String =
        mediatorExtraData.adUnitId

    override fun getAdType(): AdType =
        extractor.getAdType()

    val adSubtype: String = ""

    override fun getAdHolder(): AdData2<*> = extractor

    override fun getSettings(): AdMarkupType = extractor.getAdMarkupType()

    override fun getAdId(): String? = extractor.getAdSourceId()

    fun getMediatorAdId() = mediatorExtraData.bidResponse

    override fun getAdSize(): BannerSize =
        mediatorExtraData.getAdSize(adFormat)

    override fun getAdSdk(): AdSdk =
        mediatorExtraData.adSdk

    override fun onAdLoaded(ad: Any?) {
        // Does nothing once release has nulled the reference, so a late load event cannot rebind a
        // released extractor.
        containerRef?.let {
            extractor.bindReference(it)
        }
    }

    override fun release() {
        super.release()
        containerRef?.clear()
        containerRef = null
        mediatorExtraData.clear()
        extractor.release()
    }

}
