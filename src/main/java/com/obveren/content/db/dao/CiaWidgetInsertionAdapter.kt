/*
 * Binds one CiaWidgetEntity into an INSERT OR REPLACE on cia_widget, so a row that clashes on a
 * unique key is overwritten rather than rejected.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.CiaWidgetEntity
import androidx.sqlite.SQLiteStatement

internal class CiaWidgetInsertionAdapter : EntityInsertAdapter<CiaWidgetEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `cia_widget` (`id`,`title`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: CiaWidgetEntity) {
    // The entity's mobileWidgetId fills the `id` column.
    statement.bindText(1, entity.mobileWidgetId)
    // A null title binds SQL NULL.
    if (entity.title == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.title)
    }
  }
}
