/*
 * Creates the real ad handler lazily and then forwards calls to it. Construction registers a
 * foreground-activity listener for the ad format and network ids. When that listener reports a
 * displayed activity, the factory builds a handler from the params and stores it in mediatedAd.
 * Lifecycle and click calls forward to mediatedAd and do nothing while it is null, and getAdResult
 * and getSdk fall back to UNKNOWN and NONE. destroy releases the listener and tracker and nulls
 * every reference.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.adapter.DirectMediationAdNotVerifyReason
import com.mibefen.sdk.adapter.VerificationStatus
import com.mibefen.sdk.engine.AdResult
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.AdStateResult
import com.mibefen.sdk.engine.adformat.AdFormat

class AdNetworkController(
    private var adFactory: AdCreator?,
    private var adNetworkParams: AdNetworkParams?,
    private var networkIds: MutableList<String>?
) : AdHandler2 {

    private val eventHandler = ForegroundActivityTracker()

    var mediatedAd: AdHandler2? = null

    private var resourceHolder: FeatureDataTracker? = null

    /**
     * With null params no listener or tracker is set up, and mediatedAd stays null for this
     * instance.
     */
    init {
        adNetworkParams?.let {
            addFormatListener(it.mediatorData.format, networkIds) { activity ->
                onAdActivityDisplayed(activity)
            }
            resourceHolder = FeatureDataTracker(it.eventBus).also { tracker -> tracker.create {} }
        }
    }

    open fun addFormatListener(
        adFormat: AdFormat,
        networkIds: MutableList<String>?,
        function: (Activity?) -> Unit
    ) {
        eventHandler.init(adFormat, networkIds, function)
    }

    open fun notifyEvent(event: Any?) {
        eventHandler.onAdShown(event)
    }

    override fun getAdResult(): AdResult {
        return mediatedAd?.getAdResult() ?: AdResult(AdStateResult.UNKNOWN)
    }

    override fun getSdk(): AdSdk {
        return adNetworkParams?.mediatorData?.selectedSdk ?: AdSdk.NONE
    }

    override fun refresh() {
        mediatedAd?.refresh()
    }

    override fun show() {
        mediatedAd?.show()
    }

    override fun getVerificationStatus(): VerificationStatus {
        return VerificationStatus.DO_NOT_WAIT
    }

    /**
     * Throws after destroy has nulled the params, or when they were null from construction.
     */
    override val adContext: AdNetworkParams
        get() = adNetworkParams
            ?: throw IllegalStateException("AdNetworkParams is null. It may have been released.")

    override fun onAdClicked() {
        mediatedAd?.onAdClicked()
    }

    override fun onAdClosed() {
        mediatedAd?.onAdClosed()
    }

    /**
     * Publishes the load event first, then reports the ad as not verified with reason
     * AD_VALIDATED_ON_DISPLAY; the report is skipped when adUnitParams is null.
     */
    override fun onAdLoaded(adObject: Any?) {
        adNetworkParams?.eventBus?.publish(AdEvent.ON_AD_LOADED, adObject)
        adNetworkParams?.let { params ->
            params.adUnitParams?.reportNotVerified(
                params.mediatorData.adObject, params.mediatorData.format,
                params.mediatorData.selectedSdk, params.mediatorData.adUnitId,
                DirectMediationAdNotVerifyReason.AD_VALIDATED_ON_DISPLAY, params.listener
            )
        }
    }

    override fun onStop() {
        mediatedAd?.onStop()
    }

    override fun attach(adObject: Any?) {
        notifyEvent(adObject)
    }

    override fun pause() {
        mediatedAd?.pause()
    }

    /**
     * mediatedAd is assigned even when create yields null, which clears any earlier handler;
     * inside apply the receiver is the new handler, so onAdLoaded and attach go to it with the
     * activity, not to this controller's overrides.
     */
    open fun onAdActivityDisplayed(activity: Activity?) {
        adNetworkParams?.let { params ->
            adFactory?.create(params)
        }.also { mediatedAd = it }?.apply {
            onAdLoaded(activity)
            attach(activity)
        }
    }

    /**
     * Releasing the tracker first stops further activity events from reaching
     * onAdActivityDisplayed before the fields are nulled.
     */
    override fun destroy() {
        clearCallbacks()
        resourceHolder?.releaseResources()
        resourceHolder = null
        mediatedAd?.destroy()
        mediatedAd = null
        adFactory = null
        adNetworkParams = null
        networkIds = null
    }

    private fun clearCallbacks() {
        eventHandler.release()
    }
}
