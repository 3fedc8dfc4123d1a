/*
 * Rewrites the columns of one landing_component row, found by its landing_id and component_id
 * pair: the seven SET placeholders come first, then the two ids again for the WHERE clause.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.LandingComponentJunction

public class LandingComponentUpdateAdapter :
  EntityDeleteOrUpdateAdapter<LandingComponentJunction>() {
  /**
   * With OR REPLACE, new values that collide with another row's unique key delete that other row
   * instead of failing the update.
   */
  public override fun createQuery(): String =
      "UPDATE OR REPLACE `landing_component` SET `landing_id` = ?,`component_id` = ?,`field_count` = ?,`field_offset` = ?,`_order` = ?,`exclude_dedupe` = ?,`background` = ? WHERE `landing_id` = ? AND `component_id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: LandingComponentJunction) {
    statement.bindText(1, entity.landingId)
    statement.bindText(2, entity.componentId)
    val _tmpFieldCount: Int? = entity.fieldCount
    if (_tmpFieldCount == null) {
      statement.bindNull(3)
    } else {
      statement.bindLong(3, _tmpFieldCount.toLong())
    }
    val _tmpFieldOffset: Int? = entity.fieldOffset
    if (_tmpFieldOffset == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpFieldOffset.toLong())
    }
    statement.bindLong(5, entity.order.toLong())
    val _tmpExcludeDedupe: Int = if (entity.excludeDedupe) 1 else 0
    statement.bindLong(6, _tmpExcludeDedupe.toLong())
    val _tmpBackground: String? = entity.background
    if (_tmpBackground == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpBackground)
    }
    // Positions 8 and 9 reuse the ids bound at 1 and 2, so the key columns keep their values and
    // only the other five columns change.
    statement.bindText(8, entity.landingId)
    statement.bindText(9, entity.componentId)
  }
}
