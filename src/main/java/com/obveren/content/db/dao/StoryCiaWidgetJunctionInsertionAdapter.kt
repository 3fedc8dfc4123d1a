/*
 * Writes StoryCiaWidgetJunction links into story_cia_widget with INSERT OR REPLACE, tying a story
 * id to a widget id at a given position.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.StoryCiaWidgetJunction
import androidx.sqlite.SQLiteStatement

internal class StoryCiaWidgetJunctionInsertionAdapter :
    EntityInsertAdapter<StoryCiaWidgetJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `story_cia_widget` (`story_id`,`mobile_widget_id`,`order`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: StoryCiaWidgetJunction) {
    statement.bindText(1, entity.storyId)
    statement.bindText(2, entity.mobileWidgetId)
    // Order widens from Int to Long, so position 0 binds 0L.
    statement.bindLong(3, entity.order.toLong())
  }
}
