/*
 * Converts the account user-info response into UserInfoState, flattening bookmarks and the four
 * subscription groups into app models.
 */
package app.user.mapping

import app.user.model.BookmarkItem
import app.user.model.Subscription
import app.user.model.UserInfoState
import com.obveren.account.network.response.UserInfoResponse

internal fun UserInfoResponse.Beritarevamp.Bookmark.toBookmarkItem(): BookmarkItem {
    return BookmarkItem(
        path = path,
        nodeId = uuid,
        entityId = entityId,
        isDeleted = isDeleted
    )
}

internal fun UserInfoResponse.Beritarevamp.Subscriptions.Subscription.toSubscriptionItem(
    category: Int,
): Subscription {
    return Subscription(
        uuid = uuid,
        entityId = entityId,
        isDeleted = isDeleted,
        name = if (!name.isNullOrEmpty()) name else uuid,
        category = category,
    )
}

internal fun UserInfoResponse.Beritarevamp.Subscriptions.toSubscriptionItems(): List<Subscription> {
    // Groups are appended in fixed order with category 1 topics, 2 authors, 3 video programs, 4
    // audio programs; null groups are skipped, so two topics and null authors give two items of
    // category 1.
    return mutableListOf<Subscription>().apply {
        topics?.let {
            addAll(it.map { it.toSubscriptionItem(1) })
        }
        authors?.let {
            addAll(it.map { it.toSubscriptionItem(2) })
        }
        videoPrograms?.let {
            addAll(it.map { it.toSubscriptionItem(3) })
        }
        audioPrograms?.let {
            addAll(it.map { it.toSubscriptionItem(4) })
        }
    }
}

internal fun UserInfoResponse.toUserInfoState(): UserInfoState {
    // A null beritarevamp or missing list yields an empty list instead of failing.
    return UserInfoState(
        bookmarks = beritarevamp?.bookmarks?.map { it.toBookmarkItem() } ?: emptyList(),
        subscriptions = beritarevamp?.subscriptions?.toSubscriptionItems() ?: emptyList()
    )
}
