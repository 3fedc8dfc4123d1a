package com.obveren.ui.main.short_forms

import com.obveren.settings.model.TextSize

/** The reader's text size as the short-form cards take it: one value per TextSize, with its scale. */
enum class ShortFormTextSize(val scale: Float) {
    X_SMALL(TextSize.X_SMALL.scale),
    SMALL(TextSize.SMALL.scale),
    DEFAULT(TextSize.DEFAULT.scale),
    LARGE(TextSize.LARGE.scale),
    X_LARGE(TextSize.X_LARGE.scale);

    companion object {
        fun fromTextSize(textSize: TextSize): ShortFormTextSize = valueOf(textSize.name)
    }
}
