package app.inbox.model

/**
 * An inbox message. readStatus is its only mutable field, and createdDateTime defaults to the time
 * the object is built, in epoch milliseconds.
 */
data class Inbox(
    val id: Int,
    val title: String?,
    val tag: String?,
    val category: String?,
    val url: String?,
    val description: String?,
    val imageUrl: String?,
    var readStatus: Boolean = false,
    val createdDateTime: Long = System.currentTimeMillis()
)
