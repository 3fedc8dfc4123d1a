package com.obveren.ui.main.tab.my_feed

/** The my-feed pager's pages, in pager order: the followed feed, then the bookmarks. */
enum class MyFeedPage {
    FOLLOWING,
    BOOKMARKED,
}
