package com.obveren.content.model

import android.content.Context
import app.content.VideoDetailsItem
import app.content.VideoDetailsLabel as VideoDetailsLabelItem
import app.content.VideoDetailsPrimaryTopStories as VideoDetailsPrimaryTopStoriesItem

data class VideoCiaWidgetComponent(
    override val id: String,
    val label: String?,
    val labelDisplay: Boolean,
    val articles: List<RelatedArticle>
) : VideoComponent {
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> =
        listOfNotNull<VideoDetailsItem>(
            articles.firstOrNull()?.let {
                VideoDetailsPrimaryTopStoriesItem(
                    it, backgroundColor, articles.drop(1)
                )
            }
        ).toMutableList().apply {
            // The list holds one item only when there are articles, so the label is prepended
            // only then, whenever labelDisplay is set.
            if (isNotEmpty() && labelDisplay) {
                add(0, VideoDetailsLabelItem(label, backgroundColor))
            }
        }
}
