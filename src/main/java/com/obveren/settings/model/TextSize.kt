package com.obveren.settings.model

/**
 * The reader's text size setting, smallest first (the settings screen and the text size bubble
 * show one button per value in this order). scale multiplies a view's own text size; fontSize is
 * the WebView default font size in CSS pixels.
 */
enum class TextSize(val scale: Float, val fontSize: Int) {
    X_SMALL(0.8f, 13),
    SMALL(0.9f, 14),
    DEFAULT(1.0f, 16),
    LARGE(1.15f, 18),
    X_LARGE(1.3f, 21);

    companion object {
        fun all(): List<TextSize> = entries
    }
}
