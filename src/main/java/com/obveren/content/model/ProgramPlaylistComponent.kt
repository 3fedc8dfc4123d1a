/*
 * Carries a program's seasons and programId as a landing component but adds no rows, since both
 * conversions return an empty list.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

class ProgramPlaylistComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val seasons: List<Season>,
    val programId: String?
) : Component {
    /**
     * Every argument is ignored, so this component adds nothing to a landing screen, whatever the
     * layout, index or showAll value.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        return listOf()
    }

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        isTablet: Boolean,
        isLivePlaying: Boolean
    ): List<LandingItem> {
        return listOf()
    }
}
