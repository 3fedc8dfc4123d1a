package com.obveren.content.db.dao

import androidx.room.h_2
import com.obveren.content.db.entity.CiaWidgetRelatedArticleJunction
import w2.d_2

internal class CiaWidgetRelatedArticleJunctionInsertionAdapter :
    h_2<CiaWidgetRelatedArticleJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `widget_related_article` (`mobile_widget_id`,`id`,`order`) VALUES (?,?,?)"

  public override fun bind(statement: d_2, entity: CiaWidgetRelatedArticleJunction) {
    statement.w0(1, entity.mobileWidgetId)
    statement.w0(2, entity.relatedArticleId)
    statement.d(3, entity.order.toLong())
  }
}
