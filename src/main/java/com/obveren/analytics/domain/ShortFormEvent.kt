/*
 * Analytics event for a short form, adding a swipe direction and the ShortForm model to the
 * identity fields.
 */
package com.obveren.analytics.domain

import com.obveren.short_forms.models.ShortForm

data class ShortFormEvent(
    override val id: String,
    override val title: String,
    override val uuid: String?,
    override val url: String?,
    val swipeDirection: String,
    val shortForm: ShortForm
) : AnalyticsEvent
