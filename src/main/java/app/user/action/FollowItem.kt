package app.user.action

import com.obveren.account.network.response.UserInfoResponse

/**
 * A topic or programme to follow or unfollow through the user-info service.
 */
data class FollowItem(
    val uuid: String,
    val entityId: String?,
    val name: String?,
) {
    fun toSubscription() = UserInfoResponse.Beritarevamp.Subscriptions.Subscription(
        uuid = uuid, entityId = entityId, isDeleted = false, name = name
    )

    fun toRemovedSubscription() = toSubscription().copy(isDeleted = true)
}
