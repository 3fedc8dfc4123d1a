/*
 * Scroll listener that, each time a RecyclerView comes to rest, looks up the adapter position of
 * the view the SnapHelper would snap to. It calls the callback only when that position differs
 * from the last one reported.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SnapPageChangeListener(
    private val snapHelper: SnapHelper,
    private val onPageChangedListener: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at -1, so the first idle state reports a position.
     */
    private var currentPosition: Int = -1

    private fun getSnapPosition(
        snapHelper: SnapHelper, recyclerView: RecyclerView
    ): Int {
        // Returns -1 when there is no layout manager or no snap view, and that -1 is passed to the
        // callback when it differs from the last position.
        val layoutManager = recyclerView.layoutManager ?: return -1
        val snapView = snapHelper.findSnapView(layoutManager) ?: return -1
        return layoutManager.getPosition(snapView)
    }

    private fun notifyPageChanged(recyclerView: RecyclerView) {
        val snapPosition = getSnapPosition(snapHelper, recyclerView)
        if (currentPosition != snapPosition) {
            currentPosition = snapPosition
            onPageChangedListener.invoke(snapPosition)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageChanged(recyclerView)
        }
    }
}
