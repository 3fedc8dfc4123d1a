/*
 * Pairs a widget entity with its list of related article entities.
 */
package com.obveren.content.db.entity

data class CiaWidgetWithDetails(
    val ciaWidgetEntity: CiaWidgetEntity,

    val relatedArticles: List<RelatedArticleEntity>
)
