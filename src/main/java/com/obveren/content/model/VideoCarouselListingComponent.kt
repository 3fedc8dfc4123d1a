/*
 * Turns a labelled video story list into video-details items: one carousel item holding every
 * story, preceded by a label if enabled.
 */
package com.obveren.content.model

import android.content.Context
import app.content.VideoDetailsCarouselListingItem
import app.content.VideoDetailsItem
import app.content.VideoDetailsLabel as VideoDetailsLabelItem

data class VideoCarouselListingComponent(
    override val id: String,
    val label: String?,
    val labelDisplay: Boolean,
    val stories: List<Story>
) : VideoComponent {
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> = listOf<VideoDetailsItem>(
        VideoDetailsCarouselListingItem(stories, backgroundColor)
    ).toMutableList().apply {
        // The list always holds the carousel item, even when stories is empty, so in practice
        // labelDisplay alone decides whether the label is prepended.
        if (isNotEmpty() && labelDisplay) {
            add(0, VideoDetailsLabelItem(label, backgroundColor))
        }
    }
}
