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
     * Always returns an empty list, whatever the background colour or context.
     */
    override fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem> = emptyList()
}
