package com.obveren.ui.main.tab.my_feed

/**
 * The pages of the My Feed pager, in pager order: each ordinal is the page's pager position.
 */
enum class MyFeedPage {
    FOLLOWING,
    BOOKMARKED;

    companion object {
        val pages: List<MyFeedPage> = values().toList()
    }
}
