/*
 * Wraps a list of advertisements as a landing-page component and turns it into a single ad row for
 * the landing list.
 */
package com.obveren.content.model

import app.landing.item.AdItem
import app.landing.item.LandingItem

/**
 * Label and ads may be null and pass unchanged into the AdItem; the color argument, not the
 * backgroundColor property, sets its colour.
 */
class AdsComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val ads: List<Advertisement>?,
) : Component {
    /**
     * Always yields exactly one AdItem carrying the whole ads list; componentId, index and
     * showAll are ignored.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> =
        listOf<LandingItem>(
            AdItem(
                label,
                ads,
                labelDisplay,
                color,
                landingType = landingType,
            ),
        )
}
