/*
 * Article analytics event holding the full Article; data-class equality compares all five fields.
 */
package com.obveren.analytics.domain

import com.obveren.content.model.Article

data class ArticleEvent(
    override val id: String,
    override val title: String,
    override val uuid: String?,
    override val url: String?,
    val article: Article
) : AnalyticsEvent
