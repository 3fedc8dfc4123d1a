package app.ui

import android.app.Activity
import android.content.Context

/**
 * Object form of the activity helpers, as the web chrome client calls them
 * (ActivityUtil.hideSystemUi(activity)); each member hands over to the helper in UiUtils.kt.
 */
object ActivityUtil {
    fun isTablet(context: Context) = context.isTablet()
    fun setOrientation(activity: Activity, orientation: Int) = activity.setOrientationMode(orientation)
    fun hideSystemUi(activity: Activity) = hideSystemUi(activity.window, activity.window.decorView)
    fun showSystemUi(activity: Activity) = showSystemUi(activity.window, activity.window.decorView)
}
