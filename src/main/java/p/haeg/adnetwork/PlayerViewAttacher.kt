/*
 * Hands the player view of an ad activity to the base loader. It looks up a view by the configured
 * package keys and, if that view is a ViewGroup, passes its first child on. A non-activity object,
 * a missing view or a missing child skips the base call, so the callback is not invoked.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class PlayerViewAttacher(playerParams: PlayerParams) : AudioTrackLoader(playerParams) {

    override fun onAdLoaded(adObject: Any?, callback: AdCallback3) {
        val activity = adObject as? Activity
        if (activity != null) {
            val adView: View? = ViewFinder.findViewByPackageName(
                activity,
                getConfig().playerViewPackageKeys.toTypedArray()
            )
            if (adView is ViewGroup) {
                val playerView = adView.getChildAt(0)
                if (playerView != null) {
                    super.onAdLoaded(playerView, callback)
                }
            }
        }
    }
}
