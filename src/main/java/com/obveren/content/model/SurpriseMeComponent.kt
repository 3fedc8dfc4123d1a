/*
 * Carries related articles for a surprise-me slot. As a data class, it compares by value across
 * all six constructor properties.
 */
package com.obveren.content.model

import app.landing.item.LandingItem

data class SurpriseMeComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val articles: List<RelatedArticle>
) : Component {
    /**
     * Returns an empty list for any arguments, so the articles never become landing items here.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ) = emptyList<LandingItem>()
}
