/*
 * Turns a numbered-carousel component into video detail rows: an optional uppercased title row,
 * then one carousel row of its articles.
 */
package com.obveren.content.model

import android.content.Context
import app.content.TitleItem
import app.content.VideoDetailsItem
import app.content.WatchNumberedCarouselItem
import java.util.Locale

class VideoNumberedCarouselComponent(
    override val id: String,
    val label: String?,
    val labelDisplay: Boolean,
    val articles: List<RelatedArticle>,
) : VideoComponent {
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> {
        val videoDetailsItems = mutableListOf<VideoDetailsItem>()
        if (labelDisplay)
            // labelDisplay alone decides this row, so a null label still adds a TitleItem with
            // null text.
            videoDetailsItems.add(TitleItem(label?.uppercase(Locale.getDefault()), backgroundColor, null))
        // No articles means no carousel, so the result may be empty or title-only.
        if (articles.isNotEmpty())
            videoDetailsItems.add(WatchNumberedCarouselItem(articles, backgroundColor))
        return videoDetailsItems
    }
}
