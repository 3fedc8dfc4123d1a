/*
 * Turns a live stream banner component into one landing-screen item. Its label, banner entities,
 * label flag and background colour go straight into a LiveStreamBannerItem, together with the
 * caller's landing type.
 */
package com.obveren.content.model

import com.obveren.content.db.entity.ComponentEntity
import app.landing.item.LandingItem
import app.landing.item.LiveStreamBannerItem

/**
 * toLandingItems ignores the color argument too, so the colour always comes from backgroundColor.
 * A null liveStreamBanner reaches the item as null.
 */
class LiveStreamBannerComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val liveStreamBanner: List<ComponentEntity.LiveStreamBannerEntity>?,
) : Component {

    /**
     * Always returns exactly one item. index and showAll are ignored, and the componentId
     * argument, not id, becomes the item's componentId.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = listOf(
        LiveStreamBannerItem(
            componentId = componentId,
            label = label,
            liveStreamBanners = liveStreamBanner,
            labelDisplay = labelDisplay,
            backgroundColor = backgroundColor,
            landingType = landingType
        )
    )
}
