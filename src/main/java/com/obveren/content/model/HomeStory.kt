/*
 * Pairs a story with an integer showImage value defaulting to 0.
 */
package com.obveren.content.model

data class HomeStory(
    val story: Story,
    val showImage: Int = 0
)
