package com.obveren.content.model

import android.content.Context
import app.content.VideoDetailsItem

data class AdVideoComponent(
    override val id: String,
    val ads: Advertisement,
    val label: String,
    val labelDisplay: Boolean,
) : VideoComponent {
    /**
     * Always returns an empty list, whatever the index or context.
     */
    override fun toVideoDetailsItems(index: Int, context: Context): List<VideoDetailsItem> = emptyList()
}
