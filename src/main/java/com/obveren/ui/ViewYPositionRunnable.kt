package com.obveren.ui

import android.view.View

class ViewYPositionRunnable(
    private val view: View,
    private val activity: MainActivity,
    private val offset: Float
) : Runnable {

    // Places the view above the bottom edge of the root layout by the given offset
    override fun run() {
        // Example: root height 1000, view height 100, offset 20 gives y = 880.
        view.y = activity.binding.root.height - (view.height + offset)
    }
}
