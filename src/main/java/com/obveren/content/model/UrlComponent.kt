/*
 * Defines a component that carries a uuid and category name along with the base component fields.
 */
package com.obveren.content.model

import androidx.annotation.ColorInt
import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

class UrlComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    @ColorInt override val backgroundColor: Int,
    val uuid: String?,
    val catName: String?,
) : WatchComponent(id, originalId, label, labelDisplay, backgroundColor) {
    /**
     * In watch mode it shows nothing, whatever the arguments.
     */
    override fun toWatchItems(componentId: String, color: Int, textColor: Int, textSize: TextSize?, landingType: LandingType, showAll: Boolean, autoPlay: Boolean): List<LandingItem> {
        return listOf()
    }
}
