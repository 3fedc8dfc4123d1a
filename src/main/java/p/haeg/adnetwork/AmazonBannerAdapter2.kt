/*
 * Wraps a loaded Amazon banner served through AppLovin MAX and works out its bid id and creative
 * id. onAdLoaded stores the bid id of the ApsAdView. pollCrid then tries lookupCrid at once and,
 * if that gives null, runs a DynamicPoller with the banner config's timing that calls lookupCrid
 * again. lookupCrid walks by reflection from the ad object to the MAX listener and from there to
 * its ApsAd objects, matching on the stored bid id. getCreativeId tries the cached id first, then
 * the DTBAdResponse id, then a fresh lookup; release stops any poller.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import android.view.ViewGroup
import com.amazon.aps.ads.ApsAd
import com.amazon.aps.ads.ApsAdView
import com.amazon.device.ads.DTBAdResponse
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener

class AmazonBannerAdapter2(
    private val mediatorExtraData: AdInfo2?,
    private val adObject: Any?,
    eventBus: EventBus?,
    private val adNetworkCoroutineScope: CoroutineScope,
    private val bannerConfig: BannerAdConfig3
) : ForegroundAwareAd(null, eventBus) {

    /**
     * Set only once pollCrid has started polling; release stops it and clears it.
     */
    private var poller: DynamicPoller<*>? = null
    private var crid: String = ""
    private var bidId: String? = null

    override fun getSdkType(): AdSdk {
        return AdSdk.AMAZON
    }

    override fun getAdType(): AdType {
        return AdType.HTML
    }

    override fun getParentView(): ViewGroup? {
        return mediatorExtraData?.adObject as? ViewGroup
    }

    override fun getAdUnitId(): String? {
        return mediatorExtraData?.adUnitId ?: ""
    }

    override fun getPlacementId(): String? {
        return mediatorExtraData?.bidResponse
    }

    fun getOverlay(): Nothing? {
        return null
    }

    override fun getAdSize(): BannerSize {
        return mediatorExtraData?.getAdSize(AdFormat.BANNER) ?: BannerSize(AdFormat.BANNER)
    }

    fun getCloseButton(): Nothing? {
        return null
    }

    override fun getAdSdk(): AdSdk {
        return mediatorExtraData?.adSdk ?: AdSdk.NONE
    }

    fun getExtraData(): Nothing? {
        return null
    }

    override fun getAdId(): String? {
        return bidId
    }

    override fun onAdLoaded(adObject: Any?) {
        if (!MediationUtils.isClassAvailableCached("com.amazon.aps.ads.ApsAdView")) return
        val adView = adObject as? ApsAdView
        // The bid id must be stored before pollCrid runs, because lookupCrid keeps only the ApsAd
        // whose bid id equals it.
        bidId = adView?.bidId
        crid = pollCrid()
    }

    // Polls until the creative id of the loaded bid becomes available.
    private fun pollCrid(): String {
        val crid = lookupCrid()
        if (crid != null) {
            return crid
        }

        // Only the poller callback writes this, and it is read after waitHereToFinish returns; if
        // the callback has not set it, pollCrid returns an empty string.
        var returnValue: String? = null

        val dynamicDetails = bannerConfig.dynamicPollerConfig
        poller = DynamicPoller.create(
            dynamicPollerParams = PollerConfig(
                initialDelayMs = dynamicDetails.initialDelayMS,
                timeoutMs = dynamicDetails.timeoutMS,
                maxIteration = dynamicDetails.maxIteration,
                delayMultiplier = dynamicDetails.delayMultiplier,
                coroutineScope = adNetworkCoroutineScope,
                logTag = "am_mx_dbrg_c_p_k",
                className = AmazonBannerAdapter2::class.simpleName),
            content = { lookupCrid() },
            callback = {
                returnValue = it
            }
        )
        poller?.waitHereToFinish()
        return returnValue ?: ""
    }

    // Finds the creative id of the APS ad matching the loaded bid id through the MAX adapter listener.
    private fun lookupCrid(): String? {
        // When either class is missing this returns an empty string rather than null, so pollCrid
        // returns at once without polling.
        var crid = ""
        if (MediationUtils.isClassAvailableCached("com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener")
            && MediationUtils.isClassAvailableCached("com.amazon.aps.ads.ApsAd")
        ) {
            val listener: MaxAdViewAdapterListener? = ReflectionHelper.findInstance(
                AdEventType.AMAZON_MAX_BANNER_MRAID_VIEW_ADAPTER_LISTENER,
                MaxAdViewAdapterListener::class.java,
                this.adObject,
                bannerConfig.adViewConfig.md
            )
            if (listener != null) {
                val ads: Iterable<ApsAd>? = ReflectionHelper.findInstances(
                    ApsAd::class.java,
                    listener,
                    bannerConfig.genericConfig.md.toInt()
                )
                if (ads != null) {
                    // If several ads share the bid id, the last one read wins; an ad whose fields
                    // throw is logged and skipped.
                    for (ad in ads) {
                        try {
                            if (ad.bidId != bidId) continue
                            crid = ad.crid
                        } catch (e: Throwable) {
                            MibeFenLogger.logThrowable(e)
                        }
                    }
                }
            }
            // A blank result becomes null, so the first check in pollCrid falls through to
            // polling.
            if (crid.isBlank()) {
                return null
            }
        }
        return crid
    }


    override fun getCreativeId(): String {
        if (!crid.isBlank()) {
            return crid
        }
        // Without the DTB class on the classpath, neither the cast below nor the reflective lookup
        // is attempted.
        if (!MediationUtils.isClassAvailableCached("com.amazon.device.ads.DTBAdResponse")) {
            return ""
        }
        val dtbAdResponse = adObject as? DTBAdResponse
        return dtbAdResponse?.crid ?: lookupCrid() ?: ""
    }

    override fun getAdMarkup(ad: Any?): String = getCreativeId()

    override fun getAdHolder(): AdData2<*>? = null

    override fun validate(mediatorData: AdData4): Boolean {
        // Returns true when the mediator's creative id is null or blank, and false otherwise.
        return mediatorData.creativeId?.let { it.isBlank() } ?: true
    }

    fun onRefresh() {}

    override fun release() {
        super.release()
        mediatorExtraData?.clear()
        // Stopping the poller here ends any polling still under way for this ad.
        poller?.stop()
        poller = null
    }
}
