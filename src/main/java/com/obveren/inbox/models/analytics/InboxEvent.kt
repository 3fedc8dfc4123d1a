package com.obveren.inbox.models.analytics

import app.ui.common.TitleProvider

/**
 * A tap on the inbox tab, with the number of messages the inbox held.
 */
class InboxEvent(val unreadCount: Int) : TitleProvider {
    override fun getTitle(): String = "Inbox"
}
