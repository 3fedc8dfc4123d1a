package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction
import androidx.sqlite.SQLiteStatement

internal class CiaWidgetRelatedArticleJunctionInsertionAdapter :
    EntityInsertAdapter<CiaWidgetRelatedArticleJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `widget_related_article` (`mobile_widget_id`,`id`,`order`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: CiaWidgetRelatedArticleJunction) {
    statement.w0(1, entity.mobileWidgetId)
    statement.w0(2, entity.relatedArticleId)
    statement.d(3, entity.order.toLong())
  }
}
