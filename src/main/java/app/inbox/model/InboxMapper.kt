/*
 * Copies every Inbox field one-for-one into an InboxUiModel, taking readStatus as it stands at
 * mapping time.
 */
package app.inbox.model

import app.inbox.ui.InboxUiModel

fun Inbox.toUiModel() = InboxUiModel(
    id = id,
    title = title,
    tag = tag,
    category = category,
    url = url,
    description = description,
    imageUrl = imageUrl,
    readStatus = readStatus,
    createdDateTime = createdDateTime
)
