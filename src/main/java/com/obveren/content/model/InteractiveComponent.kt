/*
 * Component that renders as a single InteractiveItem built from the component itself.
 */
package com.obveren.content.model

import app.landing.item.InteractiveItem
import app.landing.item.LandingItem

class InteractiveComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val html: String?,
    val ctaInfo: CtaInfo
) : Component {
    override fun toLandingItems(
        componentId: String,
        backgroundColor: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // This always returns one item whatever the arguments. The html, ctaInfo and label fields
        // are not read here; the item gets them, if at all, through this.
        return listOf(InteractiveItem(this, backgroundColor))
    }
}
