/*
 * Wraps a mediated ad object for the SDK and answers its queries. Type, creative id, markup type
 * and data come from the extractor. SDK, ad unit, parent view and placement come from
 * mediatorExtraData. The ad is held only through the weak containerRef, which is set at
 * construction and handed to the extractor in onAdLoaded. release clears that reference and
 * releases both the extractor and the mediator data.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class MediatedAdWrapper(
    ad: Any,
    adUnitId: List<String>?,
    private val adFormat: AdFormat,
    private val mediatorExtraData: AdInfo2,
    private val extractor: AdAdapter<Any>,
    eventBus: EventBus,
) : ForegroundAwareAd(adUnitId, eventBus), AdNetworkSettingsProvider {

    override fun getAdMarkup(adObject: Any?): String {
        // Falls back to the mediator's creative id when the extractor has none
        return extractor.getCreativeId().ifEmpty {
            mediatorExtraData.getCidForSdk(getAdSdk(), getSdkType()) ?: ""
        }
    }

    init {
        // A weak reference keeps the wrapper from holding the ad in memory.
        containerRef = WeakReference(ad)
    }

    fun disposeExtractor() {
        extractor.release()
    }

    override fun getSdkType(): AdSdk {
        return AdSdk.YANDEX
    }

    override fun getAdType(): AdType {
        return extractor.getAdType()
    }

    override fun getParentView(): ViewGroup? {
        return mediatorExtraData.getAdObject() as? ViewGroup
    }

    override fun getAdUnitId(): String {
        return mediatorExtraData.adUnitId
    }

    fun getDataString(): String? {
        return extractor.getData() as? String
    }

    override fun getAdHolder(): AdData2<*>? {
        return extractor
    }

    override fun getCreativeId(): String = extractor.getCreativeId()

    override fun getSettings(): AdMarkupType {
        return extractor.getAdMarkupType()
    }

    fun getContentString(): String? {
        return extractor.getData() as? String
    }

    override fun getAdId(): String? {
        return ""
    }

    override fun getPlacementId(): String? {
        // The placement id returned is the mediator's bid response.
        return mediatorExtraData.getBidResponse()
    }

    override fun getAdSize(): BannerSize? {
        return BannerSize(adFormat)
    }

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData.adSdk
    }

    override fun onAdLoaded(mediatedAdObject: Any?) {
        // containerRef is null after release, so a late onAdLoaded binds nothing.
        containerRef?.let {
            extractor.bindReference(it)
        }
    }

    override fun release() {
        super.release()
        // The reference is cleared before the extractor and mediator data are released.
        containerRef?.clear()
        containerRef = null
        extractor.release()
        mediatorExtraData.clear()
    }

    fun getExtraObject(): Void? {
        return null
    }
}
