package com.obveren.content.db.dao

import androidx.room.h_2
import com.obveren.content.db.entity.StoryCiaWidgetJunction
import w2.d_2

internal class StoryCiaWidgetJunctionInsertionAdapter :
    h_2<StoryCiaWidgetJunction>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `story_cia_widget` (`story_id`,`mobile_widget_id`,`order`) VALUES (?,?,?)"

  public override fun bind(statement: d_2, entity: StoryCiaWidgetJunction) {
    statement.w0(1, entity.storyId)
    statement.w0(2, entity.mobileWidgetId)
    statement.d(3, entity.order.toLong())
  }
}
