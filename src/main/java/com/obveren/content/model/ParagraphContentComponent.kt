package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.ParagraphContentItem

/**
 * Always maps to exactly one item keyed by this component's own id. The componentId, index,
 * landingType and showAll arguments are ignored.
 */
class ParagraphContentComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val embedScript: String?,
    val popUpHtml: String?,
    val isDarkModeEnabled: Boolean,
) : Component {

   override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return listOf(
            ParagraphContentItem(
                id,
                this,
                isDarkModeEnabled,
                color
            )
        )
    }
}
