/*
 * Builds a WatchProgramComponent from the list of components and the chosen text size, with no
 * filtering or reordering of the list.
 */
package com.obveren.ui.main.tab.watch.program_landing

import app.content.WatchProgramComponent
import com.obveren.content.model.Component
import com.obveren.settings.model.TextSize

class ComponentsWithTextSize {

    suspend operator fun invoke(
        programs: List<Component>,
        textSize: TextSize
    ): WatchProgramComponent = WatchProgramComponent(
        programs,
        textSize
    )
}
