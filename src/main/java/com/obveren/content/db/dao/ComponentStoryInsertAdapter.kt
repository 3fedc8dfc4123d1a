/*
 * Stores each component-to-story link as a two-id row in component_story, binding both ids as
 * non-null text.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.ComponentStoryJunction

public class ComponentStoryInsertAdapter : EntityInsertAdapter<ComponentStoryJunction>() {
  /**
   * A conflicting existing row is deleted and inserted again instead of the insert failing.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `component_story` (`component_id`,`story_id`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ComponentStoryJunction) {
    statement.bindText(1, entity.componentId)
    statement.bindText(2, entity.storyId)
  }
}
