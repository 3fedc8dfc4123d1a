/*
 * Binds a RelatedArticleEntity into a thirteen-column INSERT OR REPLACE on related_article.
 * Placeholder numbers in bind must match the column order in createQuery. id and type are bound
 * directly, while every other field is null-checked and written as SQL NULL when absent.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RelatedArticleEntity
import androidx.sqlite.SQLiteStatement

internal class RelatedArticleInsertionAdapter : EntityInsertAdapter<RelatedArticleEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `related_article` (`id`,`title`,`site_label`,`site`,`content_id`,`url`,`click_tracker`,`thumbnail`,`publish_date`,`mobile_widget_id`,`duration`,`category`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
    // Only id and type skip the null check, so both must be non-null.
    statement.bindText(1, entity.id)
    // Each nullable text field follows the same pattern: null binds NULL in its slot, otherwise
    // the text is bound.
    if (entity.title == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.title)
    }
    if (entity.siteLabel == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.siteLabel)
    }
    if (entity.site == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.site)
    }
    if (entity.contentId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, entity.contentId)
    }
    if (entity.url == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, entity.url)
    }
    if (entity.clickTracker == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.clickTracker)
    }
    if (entity.thumbnail == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.thumbnail)
    }
    // publishDate goes through BeritaTypeConverter.instantToLong first. A null result from that
    // call binds NULL in column 9; otherwise the Long is stored.
    val publishDateMillis: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (publishDateMillis == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, publishDateMillis)
    }
    if (entity.mobileWidgetId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.mobileWidgetId)
    }
    // Reading duration once into a local means the null check and the bind see the same value. A
    // non-null value widens to Long, so 45 binds 45L.
    val duration: Int? = entity.duration
    if (duration == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, duration.toLong())
    }
    if (entity.category == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.category)
    }
    // type is a non-null Int widened to Long, so a type of 2 binds 2L.
    statement.bindLong(13, entity.type.toLong())
  }
}
