package p.haeg.adnetwork

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Abstract class for handling activity lifecycle events in the SDK.
 * Provides empty implementations for all lifecycle methods to allow subclasses to override only the necessary methods.
 * Implements the Application.ActivityLifecycleCallbacks interface.
 */
internal abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback has an empty body, so a registered subclass ignores every event it does not
     * override.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }
    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
