/*
 * Pairs the user's bookmarks with their subscriptions as one value.
 */
package app.user.model

data class UserInfoState(
    val bookmarks: List<BookmarkItem>,
    val subscriptions: List<Subscription>,
)
