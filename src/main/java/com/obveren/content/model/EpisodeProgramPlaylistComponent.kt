/*
 * Holds a playlist's seasons and label as a VideoComponent, yet its video details are always
 * empty, so the seasons produce no items there.
 */
package com.obveren.content.model

import android.content.Context

import app.content.VideoDetailsItem

data class EpisodeProgramPlaylistComponent(
    override val id: String,
    val label: String? = "Latest Episodes",
    val labelDisplay: Boolean,
    val seasons: List<Season>,
): VideoComponent {
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> {
        return emptyList()
    }

}
