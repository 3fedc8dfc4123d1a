package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RelatedArticleEntity
import androidx.sqlite.SQLiteStatement

/**
 * Positions 1 to 13 follow createQuery's list. publish_date at 9 goes through instantToLong, as
 * story dates do.
 */
internal class RelatedArticleInsertionAdapter : EntityInsertAdapter<RelatedArticleEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `related_article` (`id`,`title`,`site_label`,`site`,`content_id`,`url`,`click_tracker`,`thumbnail`,`publish_date`,`mobile_widget_id`,`duration`,`category`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
    statement.w0(1, entity.id)
    if (entity.title == null) {
      statement.f(2)
    } else {
      statement.w0(2, entity.title)
    }
    if (entity.siteLabel == null) {
      statement.f(3)
    } else {
      statement.w0(3, entity.siteLabel)
    }
    if (entity.site == null) {
      statement.f(4)
    } else {
      statement.w0(4, entity.site)
    }
    if (entity.contentId == null) {
      statement.f(5)
    } else {
      statement.w0(5, entity.contentId)
    }
    if (entity.url == null) {
      statement.f(6)
    } else {
      statement.w0(6, entity.url)
    }
    if (entity.clickTracker == null) {
      statement.f(7)
    } else {
      statement.w0(7, entity.clickTracker)
    }
    if (entity.thumbnail == null) {
      statement.f(8)
    } else {
      statement.w0(8, entity.thumbnail)
    }
    val publishDateMillis: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (publishDateMillis == null) {
      statement.f(9)
    } else {
      statement.d(9, publishDateMillis)
    }
    // mobile_widget_id is nullable here, so an article can be stored with no widget in this
    // column.
    if (entity.mobileWidgetId == null) {
      statement.f(10)
    } else {
      statement.w0(10, entity.mobileWidgetId)
    }
    val duration: Int? = entity.duration
    if (duration == null) {
      statement.f(11)
    } else {
      statement.d(11, duration.toLong())
    }
    if (entity.category == null) {
      statement.f(12)
    } else {
      statement.w0(12, entity.category)
    }
    // type is written with no null check, like id at position 1.
    statement.d(13, entity.type.toLong())
  }
}
