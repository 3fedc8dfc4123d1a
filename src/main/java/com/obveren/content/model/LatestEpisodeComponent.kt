/*
 * Holds latest-episode data (stories, an optional programme and an optional season id) as a watch
 * component. Its watch conversion returns no rows.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

class LatestEpisodeComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = emptyList(),
    val programme: ComponentProgramme?,
    val seasonId: String?
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {

    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        // The result is empty whatever arguments are passed, including autoPlay and showAll, so
        // the stories and programme are not shown through this method.
        return emptyList()
    }
}
