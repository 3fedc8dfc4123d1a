package com.obveren.ui.font.enums

/** Where the text size bubble is in its show and hide animations. */
enum class ViewStatus {
    OPENING,
    OPENED,
    CLOSING,
    CLOSED,
}
