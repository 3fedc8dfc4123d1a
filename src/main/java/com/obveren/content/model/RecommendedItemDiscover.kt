/*
 * Pairs an article with the background color used for its tile.
 */
package com.obveren.content.model

data class RecommendedItemDiscover(
    val article: RelatedArticle,
    val itemBackground: Int
)
