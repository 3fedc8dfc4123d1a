package com.obveren.ui.font.enums

/** Horizontal alignment: value is the CSS text-align keyword; MitaVikView aligns its bubble by it. */
enum class Align(val value: String) {
    LEFT("left"),
    CENTER("center"),
    END("end"),
}
