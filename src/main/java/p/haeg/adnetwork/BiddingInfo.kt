package p.haeg.adnetwork

import android.view.ViewGroup
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.adnetworks.inappbidding.InAppBidding
import java.lang.ref.WeakReference

/**
 * A Nimbus in-app bidding win as the SDK's handlers see it: the creative, its kind and markup come
 * from the bid's reader, the slot (unit id, size, container) from the mediator's extra data.
 */
class BiddingInfo(
    val inAppBidding: InAppBidding,
    private val dataExtractor: NimbusInAppBidding,
    val mediatorExtraData: AdInfo2?,
    val contentType: AdMarkupType?,
    eventBus: EventBus?
) : ForegroundAwareAd(null, eventBus), AdNetworkSettingsProvider {

    override fun getSdkType(): AdSdk = AdSdk.NIMBUS

    override fun getAdSdk(): AdSdk = mediatorExtraData?.adSdk ?: AdSdk.NONE

    override fun getAdUnitId(): String = mediatorExtraData?.adUnitId ?: ""

    override fun getPlacementId(): String? = mediatorExtraData?.bidResponse

    override fun getAdType(): AdType = dataExtractor.getCreativeType()

    override fun getCreativeId(): String = dataExtractor.getCrid()

    override fun getAdMarkup(ad: Any?): String? = dataExtractor.getMarkup() ?: dataExtractor.getVastXml()

    override fun getSettings(): AdMarkupType? = contentType

    override fun getAdHolder(): AdData2<*> = dataExtractor

    override fun getParentView(): ViewGroup? = mediatorExtraData?.adObject as? ViewGroup

    override fun getAdSize(): BannerSize = mediatorExtraData?.getAdSize(AdFormat.BANNER) ?: BannerSize(AdFormat.BANNER)

    /**
     * The loaded ad is ignored: the bid is read from the in-app bidding object.
     */
    override fun onAdLoaded(ad: Any?) {
        dataExtractor.bindReference(WeakReference<Any>(inAppBidding))
    }

    override fun release() {
        super.release()
        mediatorExtraData?.clear()
    }
}
