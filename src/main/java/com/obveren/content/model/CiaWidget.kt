/*
 * Holds a widget's required id, its optional title and its related articles.
 */
package com.obveren.content.model

data class CiaWidget(
    val id: String,
    val title: String?,
    val relatedArticle: List<RelatedArticle>
)
