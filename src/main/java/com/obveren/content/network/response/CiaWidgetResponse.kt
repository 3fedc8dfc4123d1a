package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * The recommendation server's answer to loadWidget: the widget and the articles it recommends.
 * Each item becomes a RelatedArticleEntity (toRelatedArticleEntity).
 */
data class CiaWidgetResponse(
    @SerializedName("data")
    val data: WidgetData
) {
    data class WidgetData(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("items")
        val items: List<Item> = emptyList()
    ) {
        data class Item(
            @SerializedName("id")
            val id: String,
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("site_label")
            val siteLabel: String? = null,
            @SerializedName("site")
            val site: String? = null,
            @SerializedName("content_id")
            val contentId: String? = null,
            @SerializedName("url")
            val url: String? = null,
            @SerializedName("click_tracker")
            val clickTracker: String? = null,
            @SerializedName("image_url")
            val imageUrl: String? = null,
            /** ISO date-time with offset, e.g. 2025-01-15T10:00:00+08:00. */
            @SerializedName("publish_date")
            val publishDate: String? = null,
            /** Seconds, for audio and video items. */
            @SerializedName("duration")
            val duration: Int? = null,
            @SerializedName("categories")
            val categories: List<String>? = null,
            /** article, audio or video. */
            @SerializedName("type")
            val type: String? = null
        )
    }
}
