/*
 * Wraps one spotlight entry as a component that renders as a single landing item carrying the
 * component itself and the given color.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.SpotlightItem

class SpotlightComponent(
    override val id: String,
    override val originalId: String,
    override val backgroundColor: Int,
    val imageUrl: String?,
    val landingPageType: Int?,
    val ctaInfo: CtaInfo
) : Component {

    /**
     * Spotlights never show a label: label is fixed at null and labelDisplay at false.
     */
    override val label: String? = null
    override val labelDisplay = false

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // Always exactly one item, whatever index, landingType or showAll are.
        return listOf(SpotlightItem(this, color))
    }
}
