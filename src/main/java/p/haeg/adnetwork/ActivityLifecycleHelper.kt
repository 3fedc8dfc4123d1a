/*
 * Builds lifecycle callbacks for one Activity that pass its resume and stop events to caller
 * lambdas, and attaches them to that Activity or detaches them from it. createStopResumeCallbacks
 * hands back the registered callbacks object, which the caller keeps and later passes to
 * registerOnApi29 or unregisterCallbacks to detach it. When the activity is null or the API level
 * is below Q, no callbacks are created: the optional fallback lambda runs and null is returned.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Build

internal object ActivityLifecycleHelper {
    fun createStopResumeCallbacks(
        activity: Activity?, 
        onStoppedCallback: (Activity) -> Unit, 
        onResumedCallback: (Activity) -> Unit,
        callback: (() -> Unit)? = null
    ): ActivityLifecycleCallbacks? {
        // A null activity takes the same path as an old API level: the fallback runs and nothing
        // is registered.
        if(activity == null) {
            callback?.invoke()
            return null
        }
        // Lifecycle callbacks registered on a single Activity are only available from Android Q
        // (API 29).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            object : ActivityLifecycleAdapter() {
                override fun onActivityResumed(activity: Activity) {
                    super.onActivityResumed(activity)
                    onResumedCallback.invoke(activity)
                }

                override fun onActivityStopped(activity: Activity) {
                    super.onActivityStopped(activity)
                    onStoppedCallback.invoke(activity)
                }
            }.also {
                registerCallbacks(activity, it)
            }
        } else {
            callback?.invoke()
            null
        }
    }

    // Unregisters the callbacks on API 29 and above.
    fun registerOnApi29(activity: Activity?, callbacks: ActivityLifecycleCallbacks?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            unregisterCallbacks(activity, callbacks)
        }
    }
    fun registerCallbacks(activity: Activity?, callbacks: ActivityLifecycleAdapter?) {
        if (callbacks == null || activity == null) {
            return
        }
        // Failures are logged, not thrown, so the caller still gets the callbacks object back even
        // if attaching it failed.
        try {
            activity.registerActivityLifecycleCallbacks(callbacks)
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }

    fun unregisterCallbacks(activity: Activity?, callbacks: ActivityLifecycleCallbacks?) {
        if (callbacks == null || activity == null) {
            return
        }
        try {
            activity.unregisterActivityLifecycleCallbacks(callbacks)
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
        }
    }
}
