/*
 * Base ad handler that watches for the app's foreground activity to become one of the configured
 * activity classes. listenForeground checks the current foreground activity twice and otherwise
 * subscribes to foreground-change events. A match unsubscribes and posts
 * BEFORE_AD_BLOCKING_ON_DISPLAY with a callback that finishes the activity, publishes
 * ON_AD_BLOCKING_ON_DISPLAY and sets isListening. release clears the references, the subscription
 * and the event bus.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.view.ViewGroup
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import java.lang.ref.WeakReference

abstract class ForegroundAwareAd(
    private val activityClassNames: List<String>?,
    var eventBus: EventBus?,
) : AdHandler {

    /**
     * Held weakly so the handler does not keep the ad container alive; release clears it.
     */
    var containerRef: WeakReference<Any>? = null
    open val container: Any?
        get() = containerRef?.get()

    private var activityRef: WeakReference<Activity>? = null
    val activity: Activity?
        get() = activityRef?.get()

    /**
     * Becomes true only once a blocking callback has run; from then on onActivityAttached re-runs
     * the foreground check for each newly attached activity.
     */
    private var isListening = false

    override fun getAdType() = AdType.UNKNOWN

    override fun getParentView(): ViewGroup? = containerRef?.get() as? ViewGroup

    open fun isEnabled() = true

    override fun validate(params: AdData4) = false

    open fun supportsForeground() = true

    override fun getUserAgent(): String? = null

    override fun isSkipValidation() = false

    override fun getRequestId(): String? = null

    override fun getAdId(): String? = null

    /** release() nulls eventBus, so a released ad reports itself destroyed. */
    override fun isDestroyed() = eventBus == null

    /** Starting the ad starts watching for its full-screen activity. */
    override fun onStart() = listenForeground()

    override fun onStop() {}

    fun listenForeground() {
        // Try using currently foreground activity to handle if possible.
        if (activityRef?.get() == null) {
            // getForegroundActivity may give null; the WeakReference then holds null and
            // handleActivity returns false.
            activityRef = WeakReference(ForegroundActivityManager.getForegroundActivity())
        }
        if (handleActivity(activityRef)) return

        // If not handled, get latest activity again, in case foreground activity was changed while resolving.
        activityRef = WeakReference(ForegroundActivityManager.getForegroundActivity())

        if (handleActivity(activityRef)) return

        // If still not handled, listen for future activity changes.
        SdkCore.watchForegroundContext.subscribe(AdEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED, this::onForegroundActivityChanged)
    }

    private fun handleActivity(reference: WeakReference<Activity>?): Boolean {
        val activity = reference?.get() ?: return false
        // A null activityClassNames list matches nothing, so the ad then stays subscribed and
        // waits for foreground changes.
        if (activity::class.java.name in activityClassNames.orEmpty()) {
            // Unsubscribes before notifying, so no further foreground-change events reach this ad
            // once a match is found.
            unsubscribeForeground()
            notifyBlockingOnDisplay(activity)
            return true
        }
        return false
    }

    private fun onForegroundActivityChanged(reference: WeakReference<Activity>?) {
        // Each change event ends the subscription even when the new activity does not match, so
        // only the first change after subscribing is examined.
        unsubscribeForeground()
        activityRef = reference
        handleActivity(reference)
    }

    private fun unsubscribeForeground() {
        // Works because Kotlin bound references to the same function on the same receiver compare
        // equal.
        SdkCore.watchForegroundContext.unsubscribe(AdEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED, this::onForegroundActivityChanged)
    }

    override fun onActivityAttached(activity: Activity?) {
        if (activity == null) return
        activityRef = WeakReference(activity)
        if (isListening) listenForeground()
    }

    private fun notifyBlockingOnDisplay(activity: Activity) {
        eventBus?.postEvent(AdEvent.BEFORE_AD_BLOCKING_ON_DISPLAY, activity) {
            // Uses activityRef rather than the activity argument; both callers set activityRef to
            // the matched activity before handleActivity runs.
            MediationUtils.finishActivitySafely(activityRef, SafeTask { eventBus?.publish(AdEvent.ON_AD_BLOCKING_ON_DISPLAY, true) }, true)
            isListening = true
        }
    }

    /**
     * Afterwards isDestroyed returns true and notifyBlockingOnDisplay posts nothing because
     * eventBus is null.
     */
    override fun release() {
        unsubscribeForeground()
        containerRef?.let {
            (it.get() as? ViewGroup)?.setOnHierarchyChangeListener(null)
            it.clear()
        }
        activityRef?.clear()
        activityRef = null
        isListening = false
        eventBus = null
    }

}
