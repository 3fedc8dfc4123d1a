package p.haeg.adnetwork

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * What CloseFullscreenAd tells the feature that asked it to close an ad: the ad's activity it is
 * closing, that no usable activity was there, or that another activity is in front.
 */
interface CloseCallback {
    fun onActivityRef(activity: WeakReference<Activity?>)

    fun onClose()

    fun onDifferentActivity(mainInfo: String, extractedActivityClassName: String)
}
