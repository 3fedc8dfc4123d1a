/*
 * Adapts an Amazon in-app bid to the ad-tracking interface used by the other adapters. Each call
 * that needs bid details asks AmazonBidHelper for the bid again, using the stored InAppBidding and
 * mediator data, and nothing from it is cached. View, ad unit, placement, size and SDK values come
 * from mediatorExtraData, with empty or default values when it is null. release() detaches the
 * hierarchy listener, runs the base release, then clears the mediator data.
 */
package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding

class AmazonBiddingAdapter(
    private val inAppBidding: InAppBidding,
    private val amazonConfig: AdNetworkConfig3,
    private val mediatorExtraData: AdInfo2?,
    eventBus: EventBus?
): ForegroundAwareAd(null, eventBus) {

    /**
     * These members only satisfy the expected shape: tracking does nothing and the three getters
     * always return null.
     */
    fun startTracking() = Unit
    fun getNativeAd(): Void? = null
    fun getAdListener(): Void? = null
    fun getAdObject(): Void? = null

    override fun onAdLoaded(layoutParams: Any?) = Unit

    /**
     * The ad argument is ignored; the result is the looked-up bid's crid, or an empty string when
     * no bid is found.
     */
    override fun getAdMarkup(ad: Any?): String {
        val adBid = AmazonBidHelper.getBidFromRequest(inAppBidding, mediatorExtraData)
        return adBid?.crid.orEmpty()
    }

    /**
     * The creative id is the same crid string that getAdMarkup returns.
     */
    override fun getCreativeId(): String = getAdMarkup(null)

    override fun getAdHolder(): AdData2<*>? = null

    override fun getSdkType() = AdSdk.AMAZON
    override fun getAdType() = AdType.HTML

    override fun getParentView(): ViewGroup? {
        // The parent view is found only when the mediator's ad object is a ViewGroup; any other
        // type gives null.
        return mediatorExtraData?.getAdObject() as? ViewGroup
    }

    override fun getAdUnitId(): String {
        return mediatorExtraData?.getAdUnitId() ?: ""
    }

    override fun getAdId(): String {
        val adBid = AmazonBidHelper.getBidFromRequest(inAppBidding, mediatorExtraData)
        return adBid?.bidId.orEmpty()
    }

    override fun getPlacementId(): String? {
        return mediatorExtraData?.getBidResponse()
    }

    override fun getAdSize(): BannerSize {
        // Without mediator data a default banner-format size is built.
        return mediatorExtraData?.getAdSize(AdFormat.BANNER)
            ?: BannerSize(AdFormat.BANNER)
    }

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData?.getAdSdk() ?: AdSdk.NONE
    }

    override fun validate(extraData: AdData4) = extraData.tag?.isBlank() ?: true
    override fun release(){
        (inAppBidding as? ViewGroup)?.setOnHierarchyChangeListener(null)
        super.release()
        mediatorExtraData?.clear()
    }
}
