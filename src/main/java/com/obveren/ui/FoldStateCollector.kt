/*
 * Receives window layout updates, works out whether the fold is open, and when that differs from
 * the stored preference saves it and recreates the activity.
 */
package com.obveren.ui

import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector
import app.ui.UiUtils

class FoldStateCollector(private val mainActivity: MainActivity) : FlowCollector<WindowLayoutInfo> {

    // Recreates the activity whenever the fold state changes
    override suspend fun emit(value: WindowLayoutInfo) {
        val isFoldOpen = UiUtils.isFoldOpen(value)
        if (mainActivity.appPreferences.isFoldOpen() != isFoldOpen) {
            // Saving first means a later emission with the same fold state matches the stored
            // value and triggers no further recreate.
            mainActivity.appPreferences.setFoldOpen(isFoldOpen)
            mainActivity.recreate()
        }
    }
}
