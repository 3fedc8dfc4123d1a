/*
 * Turns a live stream component into exactly one LiveStreamItem, carrying its stream and
 * recurring-event entities, label and colour.
 */
package com.obveren.content.model

import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import app.landing.item.LandingItem
import app.landing.item.LiveStreamItem

/**
 * liveStream is a var, so the item receives whatever list it holds when toLandingItems runs.
 */
class LiveStreamComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    var liveStream: List<LiveStreamEntity?>?,
    val recurringEvent: List<LiveStreamRecurringEventEntity>?,
) : Component {

    /**
     * Unlike the banner component, componentId is taken from id, so the componentId, color, index
     * and showAll arguments are ignored.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = listOf(
        LiveStreamItem(
            componentId = id,
            label = label,
            liveStream = liveStream,
            recurringEvent = recurringEvent,
            labelDisplay = labelDisplay,
            backgroundColor = backgroundColor,
            landingType = landingType
        )
    )
}
