/*
 * Adapts an OpenWrap DFP ad to the foreground-aware ad interface. Creative, markup, ad type and
 * markup type come from the given extractor, while ad unit, size, SDK and placement come from the
 * mediator data. The ad object is held weakly from construction and is bound to the extractor only
 * when onAdLoaded runs. Release tears down the base first, then the extractor, then clears the
 * mediator data.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

import android.view.ViewGroup

import java.lang.ref.WeakReference

class OpenWrapDfpAdWrapper(
    adObject: Any,
    private val adUnitIds: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private val extractor: AdAdapter<*>,
    eventBus: EventBus,
) : ForegroundAwareAd(adUnitIds, eventBus), AdNetworkSettingsProvider {

    init {
        // Held weakly so this wrapper does not keep the ad object alive; onAdLoaded passes this
        // weak reference, not the object, to the extractor.
        containerRef = WeakReference(adObject)
    }

    override fun getSdkType(): AdSdk {
        return AdSdk.OPEN_WRAP_DFP
    }

    override fun release() {
        super.release()
        extractor.release()
        mediatorExtraData.clear()
    }

    fun isSupportedFormat(): Boolean {
        return false
    }

    override fun pause() {
        extractor.pause()
    }

    override fun getParentView(): ViewGroup? {
        return mediatorExtraData.adObject as? ViewGroup
    }

    override fun getAdType(): AdType {
        return extractor.getAdType()
    }

    override fun getAdUnitId(): String {
        return mediatorExtraData.getAdUnitId()
    }

    override fun getCreativeId(): String {
        return extractor.getCreativeId()
    }

    fun getBidderName(): String? {
        return extractor.getAdNetworkName()
    }

    override fun getAdMarkup(ad: Any?): String? {
        return extractor.getHtmlMarkup()
    }

    override fun onAdLoaded(ad: Any?) {

        containerRef?.let {
            extractor.bindReference(it)
        }
    }

    override fun getAdSize(): BannerSize {
        return mediatorExtraData.getAdSize(adFormat)
    }

    /**
     * The placement id reported here is the mediator's bid response, not an ad unit id.
     */
    override fun getPlacementId(): String? {
        return mediatorExtraData.getBidResponse()
    }

    fun getLoadError(): Nothing? = null

    fun getDisplayError(): Nothing? = null

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData.adSdk
    }

    override fun getAdHolder(): AdData2<*>? {
        return extractor
    }

    override fun getSettings(): AdMarkupType? {
        return extractor.getAdMarkupType()
    }
}
