/*
 * Defines what a landing component carries: ids, label settings and background colour. It also
 * defines how a component turns into landing items. Only toLandingItems must be implemented.
 * toListenItems and toWatchItems fall back to it with index 0 and the LISTEN or given landing
 * type. A component that overrides neither gets the same items on every screen.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import com.obveren.settings.model.TextSize

interface Component {
    val id: String
    val originalId: String
    val label: String?
    val labelDisplay: Boolean
    val backgroundColor: Int
    /**
     * showAll defaults to false, and the fallback methods below never set it.
     */
    fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean = false
    ): List<LandingItem>

    fun toListenItems(
        componentId: String,
        color: Int
    ): List<LandingItem> {
        return toLandingItems(componentId, color, 0, LandingType.LISTEN)
    }

    fun toWatchItems(
        componentId: String,
        color: Int,
        textColor: Int,
        size: TextSize? = null,
        landingType: LandingType = LandingType.WATCH,
        showAll: Boolean = false,
        autoPlay: Boolean
    ): List<LandingItem> {
        // Always passes index 0; textColor, size, showAll and autoPlay are not forwarded.
        return toLandingItems(componentId, color, 0, landingType)
    }

    companion object {
        /**
         * Joins each component's listen items in list order, using each component's own id and
         * background colour. An empty list gives an empty result.
         */
        fun List<Component>.toListenItems(): List<LandingItem> {
            return map {
                it.toListenItems(it.id, color = it.backgroundColor)
            }.flatten()
        }
    }
}
