/*
 * Stores each component-to-related-article link in component_related_article as a row of two ids
 * and a position.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.entity.ComponentRelatedArticleJunction

public class ComponentRelatedArticleInsertAdapter :
  EntityInsertAdapter<ComponentRelatedArticleJunction>() {
  /**
   * On a key conflict the old row is replaced, so inserting the same pair again updates its
   * _order.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `component_related_article` (`component_id`,`related_article_id`,`_order`) VALUES (?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ComponentRelatedArticleJunction)
      {
    statement.bindText(1, entity.componentId)
    statement.bindText(2, entity.relatedArticleId)
    statement.bindLong(3, entity.order.toLong())
  }
}
