package com.obveren.content.model

import com.obveren.settings.model.TextSize

/**
 * An Outbrain recommendation stored with a story; url holds the serialised recommendation.
 */
data class OutBrain(
    val title: String,
    val author: String,
    val imageUrl: String,
    val sourceName: String,
    val isPaid: Boolean,
    val isVideo: Boolean,
    val url: String,
    val textSize: TextSize?,
)
