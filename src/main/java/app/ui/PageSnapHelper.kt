/*
 * Snaps a RecyclerView page so that its leading edge lines up with the list's start padding. For
 * each axis the layout manager scrolls on, it returns the distance from the target view's
 * decorated start to the padded start; the other axis gets 0. It keeps one OrientationHelper per
 * axis and rebuilds that helper when a different layout manager is passed in.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

class PageSnapHelper : PagerSnapHelper() {

    var verticalHelper: OrientationHelper? = null
    var horizontalHelper: OrientationHelper? = null

    /**
     * Creates the helper on first use, or again when the cached one belongs to another layout
     * manager; after either branch the field is non-null, so the !! cannot fail.
     */
    private fun getHorizontalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper {
        horizontalHelper?.let {
            if (it.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        } ?: run {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper!!
    }

    private fun getVerticalHelper(
        layoutManager: RecyclerView.LayoutManager
    ): OrientationHelper {
        verticalHelper?.let {
            if (it.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
        } ?: run {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }
        return verticalHelper!!
    }

    /**
     * Returns the scroll still needed as {dx, dy}.
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(
                targetView = targetView,
                helper = getHorizontalHelper(layoutManager)
            )
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(
                targetView = targetView,
                helper = getVerticalHelper(layoutManager)
            )
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * For example, a decorated start of 120 and start padding of 16 give 104, so the list scrolls
     * 104 pixels to bring the page flush with the padding.
     */
    fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }
}
