package com.obveren.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports, while the list scrolls, each change of the view the snap helper snaps to: the listener
 * gets the view snapped before and the one snapped now (either may be null).
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior,
    private val onSnapPositionChangeListener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL
    }

    interface OnSnapPositionChangeListener {
        fun onSnapped(previousView: View?, currentView: View?)
    }

    private var snappedView: View? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) {
            notifyIfSnapChanged(recyclerView)
        }
    }

    private fun notifyIfSnapChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val view = snapHelper.findSnapView(layoutManager)
        if (view != snappedView) {
            val previous = snappedView
            snappedView = view
            onSnapPositionChangeListener.onSnapped(previous, view)
        }
    }
}
