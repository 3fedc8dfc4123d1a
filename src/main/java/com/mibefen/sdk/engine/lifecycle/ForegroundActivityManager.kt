package com.mibefen.sdk.engine.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mibefen.sdk.engine.MibeFen
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import p.haeg.adnetwork.AdEvent
import p.haeg.adnetwork.MediationUtils
import p.haeg.adnetwork.SdkCore

/**
 * Follows the app's activities once started: which one is resumed (in the foreground), which one
 * was last created or resumed (current), and whether any is started; tells the SDK's subscribers
 * (SdkCore.watchForegroundContext) when the app comes back to the foreground, and which activity
 * is resumed or stopped.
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
            // Started once the SDK's config is in: the activity the app shows by then started before.
            if (MediationUtils.isProcessForeground(application, application.packageName)) startedCount = 1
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
        if (startedCount++ == 0) SdkCore.watchForegroundContext.publish(AdEvent.APP_ON_FOREGROUND, true)
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundActivity = WeakReference(activity)
        currentActivity = WeakReference(activity)
        SdkCore.watchForegroundContext.publish(AdEvent.APP_ON_FOREGROUND_ACTIVITY_CHANGED, foregroundActivity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (foregroundActivity?.get() === activity) {
            foregroundActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedCount > 0) startedCount--
        SdkCore.watchForegroundContext.publish(AdEvent.APP_ON_FOREGROUND_ACTIVITY_STOPPED, WeakReference(activity))
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }
}
