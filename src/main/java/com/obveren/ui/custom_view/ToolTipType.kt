package com.obveren.ui.custom_view

/** Which short-form tooltip to show: none, or the one for the third card, the fifth card or the expand button. */
enum class ToolTipType {
    NO,
    SHORT_THIRD_NEWS_CARD,
    SHORT_FIFTH_NEWS_CARD,
    SHORT_EXPAND,
}
