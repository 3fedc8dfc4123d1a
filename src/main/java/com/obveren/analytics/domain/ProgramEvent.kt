/*
 * Analytics event for a program, with id, title, optional uuid and url, plus its ProgramDetails.
 */
package com.obveren.analytics.domain

import com.obveren.content.model.ProgramDetails

data class ProgramEvent(
    override val id: String,
    override val title: String,
    override val uuid: String?,
    override val url: String?,
    val programDetails: ProgramDetails
) : AnalyticsEvent
