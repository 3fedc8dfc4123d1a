package com.obveren.content.model

import app.util.ViewListUtils

import app.landing.item.BriefItem
import app.landing.item.LandingItem

import app.res.ColorResources

import com.obveren.settings.model.TextSize

class BriefComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
) : WatchComponent(
    id, originalId, label, labelDisplay, backgroundColor
) {
    /**
     * Always yields one BriefItem; columns, type and fixedHeight are ignored, and
     * ColorResources.black_white fills the second argument.
     */
    override fun toLandingItems(
        componentId: String,
        position: Int,
        columns: Int,
        type: LandingType,
        fixedHeight: Boolean
    ): List<LandingItem> =
        ViewListUtils.singleton(BriefItem(this, ColorResources.black_white, position))

    /**
     * Also yields one BriefItem, with col as its second argument; size, type, fixedHeight and the
     * full-width flag are ignored.
     */
    override fun toWatchItems(
        componentId: String,
        position: Int,
        col: Int,
        size: TextSize?,
        type: LandingType,
        fixedHeight: Boolean,
        shouldUseFullWidthForSingleItem: Boolean
    ): List<LandingItem> {
        return ViewListUtils.singleton(
            BriefItem(
                this,
                col,
                position
            )
        )
    }
}
