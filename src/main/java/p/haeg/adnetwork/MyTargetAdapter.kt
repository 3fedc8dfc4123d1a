/*
 * Wraps a mediated MyTarget ad for the ad engine. The ad object is stored in a weak container
 * reference. Extractor-backed accessors supply the ad type, creative id, source id and markup
 * settings, and the mediator extra data supplies the placement id, ad unit id, size, SDK and
 * parent view. onAdLoaded binds the container reference into the extractor, and release frees the
 * extractor and clears the mediator data.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Default MediatorAdId extraction implementation strategy for mediated MyTarget ads
 *
 * Default Mediator data core container for MyTarget ad object referencing + Format agnostic methods for accessing data
 */
internal class MyTargetAdapter(
    adObject: Any,
    adUnitIds: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private var extractor: AdMetaExtractor,
    eventBus: EventBus,
) : ForegroundAwareAd(adUnitIds, eventBus), AdNetworkSettingsProvider {

    init {
        containerRef = WeakReference(adObject)
    }

    fun releaseExtractor() {
        extractor.release()
    }

    override fun getAdType(): AdType = extractor.getAdType()

    /**
     * The placement id here is the mediator's bid response.
     */
    override fun getPlacementId(): String? = mediatorExtraData.bidResponse

    override fun getCreativeId(): String? = extractor.getCreativeId()

    override fun getSdkType() = AdSdk.MYTARGET

    fun getEmptyResult() = null

    /**
     * Markup here is the extractor's ad source id, the same value getAdId returns; the container
     * argument is ignored.
     */
    override fun getAdMarkup(container: Any?): String = extractor.getAdSourceId()

    /**
     * Returns null when the mediator's ad object is not a ViewGroup.
     */
    override fun getParentView(): ViewGroup? =
        mediatorExtraData.adObject as? ViewGroup

    override fun getAdUnitId(): String =
        mediatorExtraData.adUnitId

    override fun getAdHolder() = extractor

    override fun getSettings(): AdMarkupType = extractor.getAdMarkupType()

    override fun getAdId(): String? = extractor.getAdSourceId()

    val adSubtype = null

    override fun onAdLoaded(ad: Any?) {
        // Skipped when no container reference is set.
        containerRef?.let {
            extractor.bindReference(it)
        }
    }

    override fun getAdSize(): BannerSize =
        mediatorExtraData.getAdSize(adFormat)

    override fun getAdSdk(): AdSdk =
        mediatorExtraData.adSdk

    override fun release() {
        // Runs the superclass release before freeing the extractor and clearing the mediator data.
        super.release()
        extractor.release()
        mediatorExtraData.clear()
    }
}
