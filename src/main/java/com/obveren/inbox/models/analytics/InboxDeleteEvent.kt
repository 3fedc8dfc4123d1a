package com.obveren.inbox.models.analytics

import app.ui.common.TitleProvider

/**
 * Inbox messages deleted: how, under which action name, and how many. The action name is the
 * title the tracker reports.
 */
class InboxDeleteEvent(
    val deleteType: InboxDeleteType,
    val actionName: String,
    val deleteCount: Long
) : TitleProvider {
    override fun getTitle(): String = actionName
}
