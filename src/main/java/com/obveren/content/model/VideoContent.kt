/*
 * Holds one video's details as a Content subtype; only media, startTime and endTime lack defaults.
 */
package com.obveren.content.model

data class VideoContent(
    val description: String? = null,
    val duration: String? = null,
    val thumbnailUrl: String? = null,
    val media: Media,
    val startTime : String?,
    val endTime : String?,
    val showCountdown : Boolean? = false,
) : Content()
