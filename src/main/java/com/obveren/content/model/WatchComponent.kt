/*
 * An open Component whose toLandingItems returns an empty list whatever it is given; subclasses
 * keep that unless they override it.
 */
package com.obveren.content.model

import app.landing.item.LandingItem

open class WatchComponent(
    override val id: String,
    override val originalId:String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
) : Component{
    /**
     * All five parameters are ignored.
     */
    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean,
    ): List<LandingItem> {
        return emptyList()
    }
}
