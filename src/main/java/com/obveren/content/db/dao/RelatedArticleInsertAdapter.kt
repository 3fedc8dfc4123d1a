/*
 * Saves a related article as one related_article row keyed by a non-null id, replacing any
 * conflicting row. Each of the thirteen placeholders is bound in column order, nullable text and
 * numbers become SQL NULL, and the publish date goes through the shared converter before it is
 * bound.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.RelatedArticleEntity

public class RelatedArticleInsertAdapter : EntityInsertAdapter<RelatedArticleEntity>() {
  /**
   * The column order here must match bind indices 1 to 13 below, so a new column means changing
   * both together.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `related_article` (`id`,`title`,`site_label`,`site`,`content_id`,`url`,`click_tracker`,`thumbnail`,`publish_date`,`mobile_widget_id`,`duration`,`category`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: RelatedArticleEntity) {
    statement.bindText(1, entity.id)
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpTitle)
    }
    val _tmpSiteLabel: String? = entity.siteLabel
    if (_tmpSiteLabel == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpSiteLabel)
    }
    val _tmpSite: String? = entity.site
    if (_tmpSite == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpSite)
    }
    val _tmpContentId: String? = entity.contentId
    if (_tmpContentId == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpContentId)
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpUrl)
    }
    val _tmpClickTracker: String? = entity.clickTracker
    if (_tmpClickTracker == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpClickTracker)
    }
    val _tmpThumbnail: String? = entity.thumbnail
    if (_tmpThumbnail == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpThumbnail)
    }
    // The converter turns the date into a Long, and when it returns null, column 9 is left NULL
    // rather than given a default.
    val _tmpPublishDate: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (_tmpPublishDate == null) {
      statement.bindNull(9)
    } else {
      statement.bindLong(9, _tmpPublishDate)
    }
    val _tmpMobileWidgetId: String? = entity.mobileWidgetId
    if (_tmpMobileWidgetId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpMobileWidgetId)
    }
    // duration is a nullable Int widened to Long, so 90 binds as 90 and null binds as NULL.
    val _tmpDuration: Int? = entity.duration
    if (_tmpDuration == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpDuration.toLong())
    }
    val _tmpCategory: String? = entity.category
    if (_tmpCategory == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpCategory)
    }
    // type is non-null and is always bound, so every row gets a number in type.
    statement.bindLong(13, entity.type.toLong())
  }
}
