package com.obveren.ui.font.enums

/** Side of the anchor view the text size bubble is shown on. */
enum class Position {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
}
