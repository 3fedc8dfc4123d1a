package app.user.action

import com.obveren.account.network.response.UserInfoResponse

/**
 * One bookmark change sent to the user-info service; isDeleted true removes it.
 */
data class BookmarkItem(
    val uuid: String,
    val name: String?,
    val isDeleted: Boolean?,
) {
    fun toBookmark() = UserInfoResponse.Beritarevamp.Bookmark(uuid = uuid, isDeleted = isDeleted, name = name)
}
