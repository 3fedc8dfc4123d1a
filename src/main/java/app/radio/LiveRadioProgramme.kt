/*
 * Pairs a radio programme with its row state: on-air flag, divider flag and optional text size.
 */
package app.radio

import com.obveren.content.model.RadioProgramme
import com.obveren.settings.model.TextSize

data class LiveRadioProgramme(
    val radioProgramme: RadioProgramme,
    val isOnAir: Boolean,
    val showDivider: Boolean,
    val textSize: TextSize?
)
