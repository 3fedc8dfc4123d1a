package com.obveren.inbox.models.analytics

import app.ui.common.TitleProvider

/**
 * A click on an inbox message; the message title is the action name sent.
 */
class InboxClickEvent(private val title: String) : TitleProvider {
    override fun getTitle(): String = title
}
