package app.user.model

/**
 * A followed item; category is 1 topic, 2 author, 3 video programme, 4 audio programme.
 */
data class Subscription(
    val uuid: String?,
    val entityId: String?,
    val isDeleted: Boolean?,
    val name: String?,
    val category: Int,
)
