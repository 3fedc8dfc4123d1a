/*
 * Extension functions turn an article, program or short form into its analytics event, copying id,
 * uuid and url, keeping the source object and replacing a null title with "NA".
 */
package com.obveren.analytics.domain

import com.obveren.content.model.Article
import com.obveren.content.model.ProgramDetails
import com.obveren.short_forms.models.ShortForm

fun Article.toArticleEvent(): ArticleEvent {
    return ArticleEvent(
        id = this.id,
        title = this.title ?: "NA",
        uuid = this.uuid,
        url = this.url,
        article = this
    )
}

fun ProgramDetails.toProgramEvent(): ProgramEvent {
    return ProgramEvent(
        id = this.id,
        title = this.title ?: "NA",
        uuid = this.uuid,
        url = this.url,
        programDetails = this
    )
}

/**
 * A null nid becomes an empty id, and the caller supplies the swipe direction.
 */
fun ShortForm.toShortFormEvent(swipeDirection: String): ShortFormEvent {
    return ShortFormEvent(
        id = this.nid ?: "",
        title = this.title ?: "NA",
        uuid = this.uuid,
        url = this.url,
        swipeDirection = swipeDirection,
        shortForm = this
    )
}
