/*
 * Renders a title component: a text header in listen mode and a single title item in watch mode.
 */
package com.obveren.content.model

import androidx.annotation.ColorInt
import app.landing.item.Header as HeaderItem
import app.landing.item.LandingItem
import app.landing.item.TitleItem
import com.obveren.settings.model.TextSize

class TitleComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    @ColorInt override val backgroundColor: Int
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {
    override fun toListenItems(componentId: String, color: Int): List<LandingItem> {
        // Listen mode shows a header only if the label is both displayed and non-empty; otherwise
        // the list is empty.
        if (labelDisplay && !label.isNullOrEmpty()) {
            return listOf(HeaderItem(label, color))
        }
        return listOf()
    }

    override fun toWatchItems(componentId: String, color: Int, textColor: Int, textSize: TextSize?, landingType: LandingType, showAll: Boolean, autoPlay: Boolean): List<LandingItem> {
        // Watch mode always gives exactly one item, whatever labelDisplay is.
        return listOf(TitleItem(this, textColor, color))
    }
}
