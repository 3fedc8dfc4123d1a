package com.obveren.ui.custom_view

import androidx.annotation.StringRes
import app.res.StringIds

/**
 * Which short-form tooltip to show: none, or the one for the third card (the action bar, whose
 * full-story button it points at), the fifth card (the menu button) or the expand button, with
 * the text each shows. NO shows nothing and has no text.
 */
enum class ToolTipType(@StringRes val textRes: Int) {
    NO(0),
    SHORT_THIRD_NEWS_CARD(StringIds.short_article_full_story_button_message),
    SHORT_FIFTH_NEWS_CARD(StringIds.short_article_menu_message),
    SHORT_EXPAND(StringIds.short_article_expand_message),
}
