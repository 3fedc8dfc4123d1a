/*
 * Converts text size settings to levels 1 to 5 and back, and scales text views to a size.
 */
package app.settings

import android.widget.TextView
import com.obveren.settings.model.TextSize
import com.obveren.ui.custom_view.TimeInfoView
import app.ui.scaleTextSize

fun TextSize.toLevel(): Int = when (this) {
    TextSize.X_SMALL -> 1
    TextSize.SMALL -> 2
    TextSize.DEFAULT -> 3
    TextSize.LARGE -> 4
    TextSize.X_LARGE -> 5
}

/**
 * Any level outside 1..5, such as 0 or 6, falls back to DEFAULT.
 */
fun Int.fromLevel(): TextSize = when (this) {
    1 -> TextSize.X_SMALL
    2 -> TextSize.SMALL
    3 -> TextSize.DEFAULT
    4 -> TextSize.LARGE
    5 -> TextSize.X_LARGE
    else -> TextSize.DEFAULT
}

fun applyTextSize(textSize: TextSize?, vararg views: Any?) {
    textSize ?: return
    // Null entries and views of other types are skipped without error.
    views.forEach {
        (it as? TextView)?.scaleTextSize(textSize)
        (it as? TimeInfoView)?.setTextScale(textSize)
    }
}
