/*
 * Pairs an untyped list of components with the text size to apply.
 */
package app.content

import com.obveren.settings.model.TextSize

data class WatchProgramComponent(val components: List<Any>, val textSize: TextSize)
