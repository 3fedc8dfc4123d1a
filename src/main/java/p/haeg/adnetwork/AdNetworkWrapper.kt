/*
 * Provides the base wrapper for one displayed ad. It turns network callbacks into `AdEvent`s on
 * the event bus and tracks the ad's activity through a `ForegroundActivityTracker`. On
 * construction it starts watching for the activity classes listed by the feature manager.
 * `onAdDisplayed` publishes the display, hands the ad to the tracker and subscribes the
 * force-close handlers. `destroy` undoes this in order: it clears the tracker, unsubscribes, and
 * releases the params, extractor and features, then drops `featureManager`.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.adformat.AdFormat
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdNetworkWrapper(
    val adNetworkParams: AdNetworkParams,
    @get:JvmName("getAdData") @set:JvmName("setAdData")
    var featureManager: FeatureManager?
) : AdHandler2 {

    open fun loadAd(adFormat: AdFormat, adUnitIds: List<String>?, observer: ((Activity?) -> Unit)?) {
        cache.init(adFormat, adUnitIds, observer)
    }

    /**
     * Property initializers and `init` run in textual order. This field must stay above the `init`
     * block, which calls `loadAd` and uses it.
     */
    val cache = ForegroundActivityTracker()

    @get:JvmName("getEventDispatcher")
    var eventBus: EventBus = adNetworkParams.eventBus

    /**
     * Asks the tracker whether any of the given ids is active. A null list is passed through to
     * `containsAnyActive` as is.
     */
    open fun isCached(adUnitIds: List<String>?): Boolean = with(cache) { adUnitIds.containsAnyActive() }

    open fun cacheAd(adObject: Any?) {
        cache.onAdShown(adObject)
    }

    open fun clearCache() {
        cache.release()
    }

    private var closedFlag = AtomicBoolean(false)

    val tracker = WebViewExtractor()

    // Starts watching for the ad's activity as soon as the wrapper is created
    init {
        // Because `loadAd` is open, a subclass override runs here before that subclass's own
        // properties are initialized.
        loadAd(
            adNetworkParams.mediatorData.format,
            featureManager?.params?.displayActivityClassNameList,
            ::onAdActivityDisplayed
        )
    }

    override fun attach(adObject: Any?) {
        onAdDisplayed(adObject)
    }

    open fun onAdActivityDisplayed(activity: Activity?) {
        eventBus.publish(AdEvent.ON_AD_ACTIVITY_DISPLAYED, activity)
    }

    private fun registerForceCloseListeners() {
        adNetworkParams.eventBus.subscribe(
            AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT,
            ::beforeAdForceCloseTimeLimit
        )
        adNetworkParams.eventBus.subscribe(
            AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD,
            ::beforeAdForceCloseClickThreshold
        )
    }

    /**
     * This handler and the next one only forward the warning to the ad unit's listener. They do
     * nothing when `adUnitParams` or its listener is null, and the `activity` argument is not
     * used.
     */
    private fun beforeAdForceCloseTimeLimit(activity: Activity) {
        adNetworkParams.adUnitParams?.eventListener?.reportTimeLimitWillExecute(adNetworkParams)
    }

    private fun beforeAdForceCloseClickThreshold(activity: Activity) {
        adNetworkParams.adUnitParams?.eventListener?.reportClicksThresholdWillExecute(adNetworkParams)
    }

    open fun onAdDisplayed(adObject: Any?) {
        // The consumed check uses the mediator's ad object, not the `adObject` passed in. The
        // passed object is what gets published and cached.
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(
            AdEvent.ON_AD_DISPLAYED,
            adObject
        )
        cacheAd(adObject)
        // Force-close listeners are subscribed only once the ad has actually been displayed.
        registerForceCloseListeners()
    }

    override fun show() {
        featureManager?.runFeatureAction()
    }

    override val adContext: AdNetworkParams
        get() = adNetworkParams

    fun getAdUnitIds(): List<String?>? {
        featureManager?.let {
            // Returns the same display-activity class list that was given to `loadAd` at
            // construction, or null without a feature manager.
            return it.params?.displayActivityClassNameList
        }
        return null
    }

    fun getIsClosed(): AtomicBoolean {
        return closedFlag
    }

    /** The same flag under the name the Java controllers use. */
    fun isClosed(): AtomicBoolean = closedFlag

    /** The event bus under the name the Java controllers use. */
    fun getEventBus(): EventBus = eventBus

    override fun onAdClicked() {
        eventBus.publish(
            AdEvent.ON_AD_CLICKED, true
        )
    }

    override fun onAdClosed() {
        featureManager?.flushMetrics()
        eventBus.publish(
            AdEvent.ON_AD_CLOSED,
            null
        )
    }

    override fun destroy() {
        clearCache()
        eventBus.unsubscribe(
            AdEvent.BEFORE_AD_FORCE_CLOSED_TIME_LIMIT,
            ::beforeAdForceCloseTimeLimit
        )
        eventBus.unsubscribe(
            AdEvent.BEFORE_AD_FORCE_CLOSED_CLICK_THRESHOLD,
            ::beforeAdForceCloseClickThreshold
        )
        adNetworkParams.destroy()
        tracker.cancel()
        featureManager?.releaseFeatures()
        // After this, show and onAdClosed skip their feature calls because featureManager is null.
        featureManager = null
    }

    override fun onAdLoaded(adObject: Any?) {
        trackUserConsumed(adNetworkParams.mediatorData.adObject)
        eventBus.publish(
            AdEvent.ON_AD_LOADED, adObject
        )
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    /**
     * Publishes `APP_ON_USER_CONSUMED` on the SDK-wide foreground bus only when the registry's
     * notify call returns true.
     */
    fun trackUserConsumed(adObject: Any?) {
        if (AdLifecycleRegistry.notifyAppOpenAdShowing(adObject)) {
            SdkCore.watchForegroundContext.publish(AdEvent.APP_ON_USER_CONSUMED, adObject)
        }
    }

}
