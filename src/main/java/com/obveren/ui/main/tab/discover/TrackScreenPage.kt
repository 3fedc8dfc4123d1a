/*
 * Logs the page view and marks it tracked, only for a non-null title.
 */
package com.obveren.ui.main.tab.discover

fun trackScreenPage(fragment: DiscoverFragment, title: String?) {
    if (title != null) {
        fragment.analyticsManager.trackPage("/jelajah", "berita", title)
        fragment.screenTracked = true
    }
}
