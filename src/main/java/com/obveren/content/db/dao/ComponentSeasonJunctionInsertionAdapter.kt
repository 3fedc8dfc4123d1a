/*
 * Writes a ComponentSeasonJunction as one row of `component_season`, linking a component id to a
 * season id with an order and a master id. INSERT OR REPLACE deletes a conflicting existing row
 * and writes this one in its place.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.obveren.content.db.entity.ComponentSeasonJunction

class ComponentSeasonJunctionInsertionAdapter : EntityInsertAdapter<ComponentSeasonJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `component_season` (`component_id`,`season_id`,`_order`,`master_id`) VALUES (?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ComponentSeasonJunction) {
    statement.bindText(1, entity.componentId)
    statement.bindText(2, entity.seasonId)
    statement.bindLong(3, entity.order.toLong())
    statement.bindText(4, entity.masterId)
  }
}
