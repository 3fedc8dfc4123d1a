/*
 * Links a component to a story with no order field, and names the table and its two columns.
 */
package com.obveren.content.db.entity

data class ComponentStoryJunction(
    val componentId: String,

    val storyId: String
) {

    companion object {
        const val TABLE_NAME = "component_story"
        const val COL_COMPONENT_ID = "component_id"
        const val COL_STORY_ID = "story_id"
    }
}
