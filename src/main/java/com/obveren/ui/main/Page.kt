package com.obveren.ui.main

import app.res.DrawableRes
import app.res.StringIds
import com.obveren.R

/**
 * The main screen's bottom tabs, in tab order; MainFragment uses the ordinal as the pager
 * position. INBOX is last because MainFragment drops it when the inbox feature is off, which
 * leaves the other positions unchanged.
 */
enum class Page(val titleRes: Int, val iconRes: Int) {
    HOME(StringIds.home, DrawableRes.ic_home_selector),
    WATCH(StringIds.watch, DrawableRes.ic_watch_selector),
    DISCOVER(R.string.discover, DrawableRes.ic_dengar_selector),
    MENU(StringIds.menu, DrawableRes.ic_menu_selector),
    INBOX(StringIds.inbox, DrawableRes.ic_inbox_selector),
}
