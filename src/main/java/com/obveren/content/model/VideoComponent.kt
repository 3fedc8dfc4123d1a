package com.obveren.content.model

import android.content.Context
import app.content.VideoDetailsItem

interface VideoComponent {
    val id: String

    fun toVideoDetailsItems(backgroundColor: Int, context: Context): List<VideoDetailsItem>

    companion object {
        // Concatenates each component's items in list order; every item gets the same background
        // colour, not one per component.
        fun List<VideoComponent>.toVideoDetailsItem(
            backgroundColor: Int,
            context: Context
        ) = flatMap {
            it.toVideoDetailsItems(backgroundColor, context)
        }
    }
}
