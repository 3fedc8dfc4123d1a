/*
 * Turns a list of stories into landing items, one per story, and marks every item after the first.
 * The class is open, so subclasses reuse its fields, equality and hashing.
 */
package com.obveren.content.model

import app.landing.item.LandingItem
import app.landing.item.NormalStoryItem

open class StoryListComponent(
    override val id: String,
    override val originalId: String,
    override val label: String?,
    override val labelDisplay: Boolean,
    val stories: List<Story> = emptyList(),
    override val backgroundColor: Int
) :
    Component {

    /**
     * Equality and hashing both use only id, label, labelDisplay and stories, so originalId and
     * backgroundColor never affect the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a TaxonomyComponent never equals a plain
        // StoryListComponent with the same fields.
        if (javaClass != other?.javaClass) return false

        other as StoryListComponent

        if (id != other.id) return false
        if (label != other.label) return false
        if (labelDisplay != other.labelDisplay) return false
        if (stories != other.stories) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + labelDisplay.hashCode()
        result = 31 * result + stories.hashCode()
        return result
    }

    override fun toLandingItems(
        componentId: String,
        color: Int,
        index: Int,
        landingType: LandingType,
        showAll: Boolean
    ): List<LandingItem> {
        // The third argument is false only for the first story, so three stories give false, true,
        // true.
        return stories.mapIndexed { i, story ->
            NormalStoryItem(story, color, i != 0)
        }
    }
}
