/*
 * Maps related articles to one landing row: a loading placeholder when there are none, else a list
 * row.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.LoadingItem
import app.landing.item.WatchRelatedArticleListItem

class WatchRelatedArticleComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>,
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> {
        // Of the five parameters, only color is read, here and below.
        if (articles.isEmpty()) return listOf(LoadingItem(color))

        // label is passed even when labelDisplay is false.
        return listOf(WatchRelatedArticleListItem(label, articles, color))
    }
}
