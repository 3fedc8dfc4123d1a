package com.obveren.inbox.models.analytics

import app.ui.common.TitleProvider

/**
 * A notification prompt or state seen from the inbox, with the number of messages it held.
 */
class InboxNotificationEvent(
    private val screenName: String,
    val messageCount: Long
) : TitleProvider {
    override fun getTitle(): String = screenName
}
