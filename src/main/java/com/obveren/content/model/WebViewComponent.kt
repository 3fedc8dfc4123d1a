/*
 * A WatchComponent subclass whose toWatchItems returns an empty list; toLandingItems stays the
 * inherited empty one, so neither path yields items.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

class WebViewComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    override val backgroundColor: Int,
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {
    /**
     * All seven parameters, textSize and autoPlay included, are ignored.
     */
    override fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        textSize: TextSize?,
        landingType: LandingType,
        showAll: Boolean,
        autoPlay: Boolean
    ): List<LandingItem> {
        return emptyList()
    }
}
