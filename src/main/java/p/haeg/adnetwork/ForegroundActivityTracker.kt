/*
 * Hands an Activity to a callback once a full-screen ad is shown, accepting only activities whose
 * class name is in the configured list. init sets the format, class names and callback. onAdShown
 * tries the given object first, then the current foreground activity. If neither is allowed,
 * waitForForeground subscribes to foreground changes until an allowed activity appears. release
 * unsubscribes and clears all state, after which onAdShown does nothing.
 */
package p.haeg.adnetwork

import android.app.Activity
import com.mibefen.sdk.engine.adformat.AdFormat
import com.mibefen.sdk.engine.lifecycle.ForegroundActivityManager
import java.lang.ref.WeakReference

class ForegroundActivityTracker() {

    private var activityClassNames: List<String>? = emptyList()
    private var callback: ((Activity?) -> Unit)? = null
    private var adFormat: AdFormat? = null

    fun release() {
        unsubscribeFromForegroundChanges()
        activityClassNames = null
        callback = null
        adFormat = null
    }

    fun unsubscribeFromForegroundChanges() {
        val event = AdEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED
        SdkCore.watchForegroundContext.unsubscribe(event, ::onForegroundActivityChanged)
    }

    fun init(
        adFormat: AdFormat,
        activityClassNames: List<String>?,
        callback: ((Activity?) -> Unit)?
    ) {
        this.adFormat = adFormat
        this.activityClassNames = activityClassNames
        this.callback = callback
    }

    fun onAdShown(activity: Any?) {
        // Returns at once when the format is null or not full-screen.
        if (adFormat?.isFullScreenFormat() != true) return

        // Continues only if at least one listed class is available at runtime.
        if (activityClassNames.containsAnyActive()) {
            if (activity is Activity
                && activity.isActivityAllowed()
            ) {
                callback?.invoke(activity)
            } else {
                val foregroundActivity = ForegroundActivityManager.getForegroundActivity()
                if (foregroundActivity.isActivityAllowed()) {
                    callback?.invoke(foregroundActivity)
                } else {
                    waitForForeground()
                }
            }
        }
    }

    fun waitForForeground() {
        // While the app is in the foreground but no allowed activity was found, the callback gets
        // ReflectionUtils.getEmptyActivity() at once. Only a backgrounded app leads to a
        // subscription.
        if (!ForegroundActivityManager.isAppInBackground()) {
            callback?.invoke(ReflectionUtils.getEmptyActivity())
            return
        }

        val event = AdEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED
        SdkCore.watchForegroundContext.subscribe(event, ::onForegroundActivityChanged)
    }


    // Called automatically when the foreground activity changes
    private fun onForegroundActivityChanged(activityRef: WeakReference<Activity>?) {
        val activity = activityRef?.get()

        // Disallowed or already collected activities keep the subscription alive. The first
        // allowed one unsubscribes before the callback, so it fires once per subscription.
        if (activity?.isActivityAllowed() == true) {
            unsubscribeFromForegroundChanges()
            callback?.invoke(activity)
        }
    }

    fun Activity?.isActivityAllowed(): Boolean {
        // A null list or a null activity gives false.
        return activityClassNames?.contains(this?.javaClass?.name) ?: false
    }

    fun List<String>?.containsAnyActive(): Boolean {
        return this?.any { className ->
            MediationUtils.isClassAvailableCached(className)
        } ?: false
    }
}
