package com.mibefen.sdk.engine.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mibefen.sdk.engine.MibeFen
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Follows the app's activities once started: which one is resumed (in the foreground), which one
 * was last created or resumed (current), and whether any is started.
 */
object ForegroundActivityManager : Application.ActivityLifecycleCallbacks {

    private val registered = AtomicBoolean(false)
    private var foregroundActivity: WeakReference<Activity>? = null
    private var currentActivity: WeakReference<Activity>? = null
    private var startedCount = 0

    /** Registers with the application of MibeFen's context; later calls do nothing. */
    @JvmStatic
    fun start() {
        val application = MibeFen.getContext()?.applicationContext as? Application ?: return
        if (registered.compareAndSet(false, true)) {
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    @JvmStatic
    fun getForegroundActivity(): Activity? = foregroundActivity?.get()

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity?.get()

    @JvmStatic
    fun isAppInForeground(): Boolean = startedCount > 0

    @JvmStatic
    fun isAppInBackground(): Boolean = !isAppInForeground()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundActivity = WeakReference(activity)
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (foregroundActivity?.get() === activity) {
            foregroundActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }
}
