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
     * Always yields one BriefItem; index, type and showAll are ignored, and
     * ColorResources.black_white fills the second argument.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        type: LandingType,
        showAll: Boolean
    ): List<LandingItem> =
        ViewListUtils.singleton(BriefItem(this, ColorResources.black_white, color))

    /**
     * Also yields one BriefItem, with textColor as its second argument; size, type, showAll and
     * autoPlay are ignored.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        type: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        return ViewListUtils.singleton(
            BriefItem(
                this,
                textColor,
                color
            )
        )
    }
}
