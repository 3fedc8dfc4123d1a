/*
 * Writes CiaWidgetRelatedArticleJunction links into widget_related_article with INSERT OR REPLACE,
 * pairing a widget id with a related article id and a position.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction
import androidx.sqlite.SQLiteStatement

internal class CiaWidgetRelatedArticleJunctionInsertionAdapter :
    EntityInsertAdapter<CiaWidgetRelatedArticleJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `widget_related_article` (`mobile_widget_id`,`id`,`order`) VALUES (?,?,?)"

  /**
   * Placeholder indexes follow the column list: 1 widget, 2 article, 3 order.
   */
  public override fun bind(statement: SQLiteStatement, entity: CiaWidgetRelatedArticleJunction) {
    statement.bindText(1, entity.mobileWidgetId)
    statement.bindText(2, entity.relatedArticleId)
    // The Int order widens to Long, so order 3 binds 3L.
    statement.bindLong(3, entity.order.toLong())
  }
}
