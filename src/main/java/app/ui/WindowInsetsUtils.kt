package app.ui

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Object form of the window-inset lookups the fullscreen web view makes.
 */
object WindowInsetsUtils {
    /**
     * The navigation bar's height at the bottom of the window, or 0 when the window shows none.
     */
    fun getNavigationBarHeightIfExists(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }
}
