/*
 * Podcast content with required media and optional name, thumbnail and title.
 */
package com.obveren.content.model

data class PodCastContent(
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val media: Media,
    val title:String?
): Content()
