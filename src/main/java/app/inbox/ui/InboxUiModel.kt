package app.inbox.ui

/**
 * An inbox message as the inbox list shows it (built by Inbox.toUiModel).
 */
data class InboxUiModel(
    val id: Int,
    val title: String?,
    val tag: String?,
    val category: String?,
    val url: String?,
    val description: String?,
    val imageUrl: String?,
    val readStatus: Boolean,
    val createdDateTime: Long
)
