/*
 * Describes a component with only identity, label and background fields; it is open so subclasses
 * can supply landing items.
 */
package com.obveren.content.model

import app.landing.item.LandingItem

open class ListenComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
) : Component {
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> {
        // Yields no rows unless overridden.
        return listOf()
    }
}
