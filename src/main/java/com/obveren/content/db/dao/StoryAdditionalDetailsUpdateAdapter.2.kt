package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import androidx.sqlite.SQLiteStatement

/**
 * Update adapter for the partial StoryAdditionalDetailsEntity. It writes only 36 columns of
 * `story`. Columns absent from the SET list keep their stored values, for example category,
 * image_url, nid, tid, description and english_category.
 */
class StoryAdditionalDetailsUpdateAdapter :
    EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>() {
  /**
   * OR ABORT makes a constraint violation stop this statement with an error and back out its
   * change to the row. The full story update instead uses OR IGNORE, which skips the row silently.
   * The query has 37 placeholders: 36 in SET and one in WHERE.
   */
  override fun createQuery(): String =
      "UPDATE OR ABORT `story` SET `id` = ?,`type` = ?,`title` = ?,`publish_date` = ?,`last_updated` = ?,`url` = ?,`brief` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`component` = ?,`string_publish_date` = ?,`uuid` = ?,`programme` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`season` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?"

  /**
   * Positions follow this query's own column order, which differs from the full story adapter;
   * here type is second. Indexes therefore cannot be copied between the two adapters.
   */
  override fun bind(statement: SQLiteStatement, entity: StoryAdditionalDetailsEntity) {
    // The id also fills position 37 below. Both must hold the same value so the key column is
    // rewritten with what it already holds.
    statement.bindText(1, entity.id)
    val _tmpType = entity.type
    if (_tmpType == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpType)
    }
    val _tmpTitle = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    val _tmp = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (_tmp == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmp)
    }
    val _tmp_1 = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (_tmp_1 == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp_1)
    }
    val _tmpUrl = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpUrl)
    }
    val _tmpBrief = entity.brief
    if (_tmpBrief == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpBrief)
    }
    val _tmpTldr = entity.tldr
    if (_tmpTldr == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpTldr)
    }
    val _tmpSource = entity.source
    if (_tmpSource == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpSource)
    }
    val _tmpSponsorText = entity.sponsorText
    if (_tmpSponsorText == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpSponsorText)
    }
    val _tmpSponsorsJson = entity.sponsorsJson
    if (_tmpSponsorsJson == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpSponsorsJson)
    }
    val _tmp_2 = BeritaTypeConverter.stringListToString(entity.authorIds)
    if (_tmp_2 == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmp_2)
    }
    val _tmp_3 = BeritaTypeConverter.stringListToString(entity.categoryIds)
    if (_tmp_3 == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmp_3)
    }
    val _tmp_4 = BeritaTypeConverter.stringListToString(entity.topicIds)
    if (_tmp_4 == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmp_4)
    }
    val _tmpContentJson = entity.contentJson
    if (_tmpContentJson == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpContentJson)
    }
    val _tmpFlag = entity.flag
    if (_tmpFlag == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpFlag)
    }
    val _tmpSelriTiaSource = entity.selriTiaSource
    if (_tmpSelriTiaSource == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpSelriTiaSource)
    }
    val _tmp_5 = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (_tmp_5 == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmp_5)
    }
    val _tmp_6 = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
    if (_tmp_6 == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmp_6)
    }
    val _tmp_7 = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
    if (_tmp_7 == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmp_7)
    }
    val _tmpHeroCaption = entity.heroCaption
    if (_tmpHeroCaption == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpHeroCaption)
    }
    // The entity's ciaWidgetIds field is stored in the mobile_widget_ids column.
    val _tmp_8 = BeritaTypeConverter.stringListToString(entity.ciaWidgetIds)
    if (_tmp_8 == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmp_8)
    }
    val _tmpComponentJson = entity.componentJson
    if (_tmpComponentJson == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpComponentJson)
    }
    val _tmpStringPublishDate = entity.stringPublishDate
    if (_tmpStringPublishDate == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpStringPublishDate)
    }
    val _tmpUuid = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpUuid)
    }
    val _tmp_9 = BeritaTypeConverter.programmeEntityToString(entity.programme)
    if (_tmp_9 == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmp_9)
    }
    val _tmp_10 = BeritaTypeConverter.stringListToString(entity.radioStation)
    if (_tmp_10 == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmp_10)
    }
    val _tmp_11 = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
    if (_tmp_11 == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmp_11)
    }
    val _tmp_12 = BeritaTypeConverter.programInfoToString(entity.programInfo)
    if (_tmp_12 == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmp_12)
    }
    val _tmp_13 = BeritaTypeConverter.seasonToString(entity.season)
    if (_tmp_13 == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmp_13)
    }
    val _tmpMediaType = entity.mediaType
    if (_tmpMediaType == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpMediaType)
    }
    val _tmpScheduleDate = entity.scheduleDate
    if (_tmpScheduleDate == null) {
      statement.bindNull(32)
    } else {
      statement.bindText(32, _tmpScheduleDate)
    }
    val _tmpNoad = entity.noad
    // Booleans bind true as 1 and false as 0. Null keeps the column null instead of collapsing to
    // 0.
    val _tmp_14: Int? = if (_tmpNoad != null) if (_tmpNoad) 1 else 0 else null
    if (_tmp_14 == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmp_14.toLong())
    }
    val _tmpPrgads = entity.prgads
    val _tmp_15: Int? = if (_tmpPrgads != null) if (_tmpPrgads) 1 else 0 else null
    if (_tmp_15 == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmp_15.toLong())
    }
    val _tmpReadTime = entity.readTime
    if (_tmpReadTime == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpReadTime)
    }
    val _tmpFieldHideTimestamp = entity.fieldHideTimestamp
    if (_tmpFieldHideTimestamp == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmpFieldHideTimestamp)
    }
    // This is the last bind and fills the WHERE id placeholder, so it must stay at the final
    // index.
    statement.bindText(37, entity.id)
  }
}
