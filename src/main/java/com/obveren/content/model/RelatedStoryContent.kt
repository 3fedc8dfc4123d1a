/*
 * Holds a nullable section name together with its stories as Content.
 */
package com.obveren.content.model

data class RelatedStoryContent(
    val sectionName: String?,
    val stories: List<LiteStory>
) : Content()
