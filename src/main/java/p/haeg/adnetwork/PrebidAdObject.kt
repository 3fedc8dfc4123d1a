/*
 * Wraps an in-app bidding object and the mediator's extra data as an ad handle, answering most ad
 * queries from a PrebidMetaDataExtractor or from that extra data. onAdLoaded hands the extractor a
 * weak reference to the bid object it resolves, and release detaches the hierarchy listener and
 * clears the extra data.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import java.lang.ref.WeakReference

class PrebidAdObject(
    val inAppBidding: InAppBidding,
    activityClasses: List<String>?,
    private val dataExtractor: PrebidMetaDataExtractor,
    val mediatorExtraData: AdInfo2?,
    val contentType: AdMarkupType?,
    eventBus: EventBus?
) : ForegroundAwareAd(activityClasses, eventBus), AdNetworkSettingsProvider {

    override fun getRequestId(): String? =
        dataExtractor.getPrebidXml()

    /**
     * Empty string rather than null when no mediator data is present.
     */
    override fun getAdUnitId(): String =
        mediatorExtraData?.adUnitId ?: ""

    override fun getAdType(): AdType =
        dataExtractor.getContentType()

    /**
     * Only a mediator ad object that is a ViewGroup counts as the container; any other type gives
     * null.
     */
    override val container: ViewGroup?
        get() = (mediatorExtraData?.adObject as? ViewGroup)

    override fun getAdSdk(): AdSdk =
        mediatorExtraData?.adSdk ?: AdSdk.NONE

    override fun getSettings(): AdMarkupType? =
        contentType

    fun getEmptyAdData(): Nothing? = null
    fun getEmptyMetaData(): Nothing? = null
    override fun getAdMarkup(adObject: Any?): String? = dataExtractor.getContent()
    fun getBidderName(): String? = dataExtractor.getPrebidUrl()
    override fun getPlacementId(): String? = mediatorExtraData?.bidResponse
    override fun getSdkType(): AdSdk = AdSdk.PREBID
    /**
     * Falls back to a default banner-format size when there is no mediator data or it returns
     * none.
     */
    override fun getAdSize(): BannerSize = mediatorExtraData?.getAdSize(AdFormat.BANNER) ?: BannerSize(AdFormat.BANNER)
    override fun getAdHolder(): PrebidMetaDataExtractor = dataExtractor
    override fun getCreativeId(): String = dataExtractor.getCreativeId()

    override fun onAdLoaded(adView: Any?) {
        // A weak reference lets the extractor read the bid object without keeping it alive after
        // the ad goes away.
        val bidAdObject = BiddingObjectProvider.getPrebidObject(inAppBidding, mediatorExtraData)
        dataExtractor.bindReference(WeakReference<Any>(bidAdObject))
    }

    override fun pause() {
    }

    override fun release() {
        // The listener can only be detached when the bidding object is itself a view group.
        if (inAppBidding is ViewGroup) {
            inAppBidding.setOnHierarchyChangeListener(null)
        }

        super.release()
        // Extra data is cleared after the parent release has run.
        mediatorExtraData?.clear()
    }
}
