/*
 * Serves as the process-wide Application, and Hilt injects its fields. onCreate runs startup in a
 * fixed order: preInit, StartupInitializer, initCore, then it schedules the cache-clearing worker.
 * Next it attaches a process lifecycle observer and posts SSO and analytics setup to run after
 * onCreate returns. Last, it registers activity callbacks that keep the activity field pointing at
 * the foreground MainActivity.
 */
package com.obveren

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.res.BaseApplication
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import com.obveren.app_config.AppConfig
import com.obveren.ui.MainActivity
import com.obveren.ui.lifecycles.AppLifecycleObserver
import com.obveren.util.NetworkMonitor
import com.obveren.work_manager.ClearCacheWorker
import com.valnedor.mobilesso.SsoManager
import startup.StartupInitializer

@HiltAndroidApp
class BeritaApplication : BaseApplication(), Configuration.Provider {

    /**
     * Lazy defers building the SSO manager until initSso calls get().
     */
    @Inject lateinit var mcMobileSSO: Lazy<SsoManager>
    @Inject lateinit var mediaPlaybackProvider: Lazy<MediaPlaybackProvider>
    @Inject lateinit var appConfig: AppConfig
    @Inject lateinit var networkMonitor: NetworkMonitor
    /**
     * Assigned in onCreate and then used by the posted runnable, so it must be set before that
     * post.
     */
    private lateinit var appLifecycleObserver: AppLifecycleObserver

    // The MainActivity currently in the foreground, if any
    var activity: Activity? = null
        /**
         * Only the activity lifecycle callbacks below change this value.
         */
        private set

    /**
     * WorkManager reads this through Configuration.Provider, and the DEBUG minimum makes it log at
     * debug level and above.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setMinimumLoggingLevel(android.util.Log.DEBUG)
            .build()

    /**
     * The first get() here constructs the SSO manager, and this runs from the runnable posted in
     * onCreate.
     */
    fun initSso() {
        mcMobileSSO.get().initialize(
            this,
            "YOUR_SSO_APP_ID",
            "YOUR_SSO_APP_KEY"
        )
    }

    fun preInit() {
    }

    fun initCore() {}

    companion object {
        /**
         * The cast throws ClassCastException if the application context is not a
         * BeritaApplication.
         */
        fun getInstance(context: Context): BeritaApplication {
            return context.applicationContext as BeritaApplication
        }
    }

    /**
     * The field is set on create and resume and cleared on pause and destroy. For example, when
     * another activity covers MainActivity, onActivityPaused sets the field to null until
     * MainActivity resumes.
     */
    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is MainActivity)
                    this@BeritaApplication.activity = activity
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is MainActivity)
                    this@BeritaApplication.activity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity is MainActivity)
                    this@BeritaApplication.activity = null
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity)
                    this@BeritaApplication.activity = null
            }
        })
    }

    override fun onCreate() {
        // Hilt fills the @Inject fields during super.onCreate(), so everything below can use them.
        super.onCreate()
        preInit()

        StartupInitializer.init(this)

        initCore()

        scheduleCacheClear()

        // This needs the injected appConfig and networkMonitor, so it can only follow
        // super.onCreate().
        appLifecycleObserver = AppLifecycleObserver(this, appConfig, networkMonitor)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // Posting to the main looper runs SSO and analytics setup after onCreate finishes, so they
        // do not delay the rest of startup.
        Handler(Looper.getMainLooper()).post {
            initSso()
            appLifecycleObserver.initAdobeAnalytics()
        }
        // Registered synchronously in onCreate, so it is in place before any activity is created.
        registerActivityCallbacks()
    }

    /**
     * On real devices onTerminate is not called when the process is killed, so this unregister is
     * not guaranteed to run.
     */
    override fun onTerminate() {
        networkMonitor.unregister()
        super.onTerminate()
    }

    fun scheduleCacheClear(){
        ClearCacheWorker.schedule(this)
    }
}
