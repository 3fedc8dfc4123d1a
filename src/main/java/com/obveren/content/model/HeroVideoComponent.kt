/*
 * Video hero component that keeps stories and themeMode but yields no landing items, because
 * toLandingItems always returns an empty list.
 */
package com.obveren.content.model

import app.landing.item.LandingItem

class HeroVideoComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
    val stories: List<Story> = listOf(),
    val themeMode: Int
) : Component {
    /**
     * Every argument is ignored.
     */
    override fun toLandingItems(
        componentId: String,
        backgroundColor: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> = listOf()
}
