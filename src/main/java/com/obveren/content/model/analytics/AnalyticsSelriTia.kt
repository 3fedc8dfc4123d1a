/*
 * Models an analytics value that is either an AnalyticsMediaResponse or a plain string.
 */
package com.obveren.content.model.analytics

sealed class AnalyticsSelriTia{
    data class SelriTiaObject(var value: AnalyticsMediaResponse? = null): AnalyticsSelriTia()
    data class SelriTiaString(var value: String? = null): AnalyticsSelriTia()
}
