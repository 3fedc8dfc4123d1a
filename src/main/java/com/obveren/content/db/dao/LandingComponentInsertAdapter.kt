/*
 * Inserts a landing-to-component junction row with layout values: a nullable field count and
 * offset, a position, a dedupe flag and an optional background, binding nulls as SQL NULL.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.LandingComponentJunction

public class LandingComponentInsertAdapter :
  EntityInsertAdapter<LandingComponentJunction>() {
  /**
   * OR IGNORE keeps an existing conflicting row untouched, so a second insert does not refresh its
   * count, offset, order or background.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `landing_component` (`landing_id`,`component_id`,`field_count`,`field_offset`,`_order`,`exclude_dedupe`,`background`) VALUES (?,?,?,?,?,?,?)"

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
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    val _tmpExcludeDedupe: Int = if (entity.excludeDedupe) 1 else 0
    statement.bindLong(6, _tmpExcludeDedupe.toLong())
    val _tmpBackground: String? = entity.background
    if (_tmpBackground == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpBackground)
    }
  }
}
