/*
 * An analytics event's identity: an id and title, with optional url and uuid.
 */
package com.obveren.analytics.domain

interface AnalyticsEvent {
    val id: String
    val title: String
    val url: String?
    val uuid: String?
}
