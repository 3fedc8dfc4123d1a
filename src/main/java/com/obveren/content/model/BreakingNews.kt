/*
 * Carries one breaking-news entry with its story link, type and optional thumbnail.
 */
package com.obveren.content.model

data class BreakingNews(
    val id: String,
    val title: String,
    val description: String,
    val storyId: String?,
    val hasDetail: Boolean,
    val storyType: StoryType,
    val thumbnail: String?,
)
