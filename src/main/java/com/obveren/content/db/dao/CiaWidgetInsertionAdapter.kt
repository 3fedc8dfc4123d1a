package com.obveren.content.db.dao

import androidx.room.h_2
import com.obveren.content.db.entity.CiaWidgetEntity
import w2.d_2

internal class CiaWidgetInsertionAdapter : h_2<CiaWidgetEntity>() {
  /**
   * OR REPLACE means a conflicting row is removed and this one written in its place, so the latest
   * title wins.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `cia_widget` (`id`,`title`) VALUES (?,?)"

  public override fun bind(statement: d_2, entity: CiaWidgetEntity) {
    // mobileWidgetId fills the column named `id`.
    statement.w0(1, entity.mobileWidgetId)
    if (entity.title == null) {
      statement.f(2)
    } else {
      statement.w0(2, entity.title)
    }
  }
}
