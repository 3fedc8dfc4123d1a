/*
 * Writes one StoryEntity back into its existing `story` row through Room. createQuery supplies an
 * UPDATE with 50 placeholders: 49 in the SET list and one in the WHERE clause. bind fills
 * positions 1–49 in the same order as the SET columns and then position 50 with the id, which
 * selects the row to change. Nullable fields become SQL NULL. Timestamps, string lists and nested
 * objects go through BeritaTypeConverter first, and booleans are stored as 0 or 1. Room's update
 * adapter prepares the statement from createQuery and then calls bind once for each entity before
 * running it.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.StoryEntity
import androidx.sqlite.SQLiteStatement

class StoryEntityUpdateAdapter :
    EntityDeleteOrUpdateAdapter<StoryEntity>() {
  /**
   * OR IGNORE makes SQLite skip a row that would break a constraint instead of aborting the
   * statement, so such an update is dropped without an error. The column order here must stay in
   * step with the numeric indices used in bind, because placeholders are matched by position, not
   * by name.
   */
  override fun createQuery(): String =
      "UPDATE OR IGNORE `story` SET `id` = ?,`category` = ?,`title` = ?,`brief` = ?,`publish_date` = ?,`last_updated` = ?,`image_url` = ?,`url` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`nid` = ?,`tid` = ?,`uuid` = ?,`description` = ?,`type` = ?,`component` = ?,`string_publish_date` = ?,`duration` = ?,`programme` = ?,`landing_page` = ?,`video_program_title` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`content_origin` = ?,`season` = ?,`content_origin_id` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`author_detail` = ?,`related_story_type` = ?,`english_category` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?"

  /**
   * Placeholder indices start at 1. Each of the 50 positions is bound exactly once; adding or
   * removing a column means renumbering everything after it and the final WHERE index.
   */
  override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
    // id is bound as non-null text. SET assigns it the same value that WHERE matches on, so an
    // update never changes the key.
    statement.bindText(1, entity.id)
    val _tmpCategory = entity.category
    if (_tmpCategory == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpCategory)
    }
    val _tmpTitle = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    val _tmpBrief = entity.brief
    if (_tmpBrief == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpBrief)
    }
    // The Instant is converted to a Long before binding. Whenever the converter returns null, the
    // column is written as NULL rather than left unchanged.
    val _tmp = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmp)
    }
    val _tmp_1 = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (_tmp_1 == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmp_1)
    }
    val _tmpImageUrl = entity.imageUrl
    if (_tmpImageUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpImageUrl)
    }
    val _tmpUrl = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpUrl)
    }
    val _tmpTldr = entity.tldr
    if (_tmpTldr == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpTldr)
    }
    val _tmpSource = entity.source
    if (_tmpSource == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpSource)
    }
    val _tmpSponsorText = entity.sponsorText
    if (_tmpSponsorText == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpSponsorText)
    }
    val _tmpSponsorsJson = entity.sponsorsJson
    if (_tmpSponsorsJson == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpSponsorsJson)
    }
    // Lists are flattened into one text column by stringListToString. The same converter is used
    // for categoryIds, topicIds, mobileWidgetIds and radioStation, so reading them back depends on
    // its matching reverse conversion.
    val _tmp_2 = BeritaTypeConverter.stringListToString(entity.authorIds)
    if (_tmp_2 == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmp_2)
    }
    val _tmp_3 = BeritaTypeConverter.stringListToString(entity.categoryIds)
    if (_tmp_3 == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmp_3)
    }
    val _tmp_4 = BeritaTypeConverter.stringListToString(entity.topicIds)
    if (_tmp_4 == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmp_4)
    }
    val _tmpContentJson = entity.contentJson
    if (_tmpContentJson == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpContentJson)
    }
    val _tmpFlag = entity.flag
    if (_tmpFlag == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpFlag)
    }
    // The property selriTiaSource fills position 18, which is the `live_blog_source` column. Only
    // the position links them, so renaming either side does not break the binding, but reordering
    // does.
    val _tmpSelriTiaSource = entity.selriTiaSource
    if (_tmpSelriTiaSource == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpSelriTiaSource)
    }
    // The hero video, gallery and image objects are each serialized to a single text value. A null
    // result from the converter clears the column.
    val _tmp_5 = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (_tmp_5 == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmp_5)
    }
    val _tmp_6 = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
    if (_tmp_6 == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmp_6)
    }
    val _tmp_7 = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
    if (_tmp_7 == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmp_7)
    }
    val _tmpHeroCaption = entity.heroCaption
    if (_tmpHeroCaption == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpHeroCaption)
    }
    val _tmp_8 = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
    if (_tmp_8 == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmp_8)
    }
    val _tmpNid = entity.nid
    if (_tmpNid == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpNid)
    }
    val _tmpTid = entity.tid
    if (_tmpTid == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpTid)
    }
    val _tmpUuid = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpUuid)
    }
    val _tmpDescription = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpDescription)
    }
    val _tmpType = entity.type
    if (_tmpType == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpType)
    }
    val _tmpComponentJson = entity.componentJson
    if (_tmpComponentJson == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpComponentJson)
    }
    val _tmpStringPublishDate = entity.stringPublishDate
    if (_tmpStringPublishDate == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpStringPublishDate)
    }
    // durationInSeconds is widened with toLong because SQLite binds integers as 64-bit values. It
    // lands in the `duration` column.
    val _tmpDurationInSeconds = entity.durationInSeconds
    if (_tmpDurationInSeconds == null) {
      statement.bindNull(31)
    } else {
      statement.bindLong(31, _tmpDurationInSeconds.toLong())
    }
    val _tmp_9 = BeritaTypeConverter.programmeEntityToString(entity.programme)
    if (_tmp_9 == null) {
      statement.bindNull(32)
    } else {
      statement.bindText(32, _tmp_9)
    }
    val _tmpLandingPage = entity.landingPage
    if (_tmpLandingPage == null) {
      statement.bindNull(33)
    } else {
      statement.bindText(33, _tmpLandingPage)
    }
    val _tmpVideoProgramTitle = entity.videoProgramTitle
    if (_tmpVideoProgramTitle == null) {
      statement.bindNull(34)
    } else {
      statement.bindText(34, _tmpVideoProgramTitle)
    }
    val _tmp_10 = BeritaTypeConverter.stringListToString(entity.radioStation)
    if (_tmp_10 == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmp_10)
    }
    val _tmp_11 = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
    if (_tmp_11 == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmp_11)
    }
    val _tmp_12 = BeritaTypeConverter.programInfoToString(entity.programInfo)
    if (_tmp_12 == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, _tmp_12)
    }
    val _tmpContentOrigin = entity.contentOrigin
    if (_tmpContentOrigin == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, _tmpContentOrigin)
    }
    val _tmp_13 = BeritaTypeConverter.seasonToString(entity.season)
    if (_tmp_13 == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, _tmp_13)
    }
    val _tmpContentOriginId = entity.contentOriginId
    if (_tmpContentOriginId == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, _tmpContentOriginId)
    }
    val _tmpMediaType = entity.mediaType
    if (_tmpMediaType == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, _tmpMediaType)
    }
    val _tmpScheduleDate = entity.scheduleDate
    if (_tmpScheduleDate == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, _tmpScheduleDate)
    }
    val _tmpNoad = entity.noad
    // The nullable Boolean has three outcomes: true binds 1, false binds 0, and null binds NULL.
    // For example, noad = false stores 0 in `no_ad`, which differs from an absent value.
    val _tmp_14: Int? = if (_tmpNoad != null) if (_tmpNoad) 1 else 0 else null
    if (_tmp_14 == null) {
      statement.bindNull(43)
    } else {
      statement.bindLong(43, _tmp_14.toLong())
    }
    val _tmpPrgads = entity.prgads
    // prgads follows the same 1/0/NULL mapping into position 44.
    val _tmp_15: Int? = if (_tmpPrgads != null) if (_tmpPrgads) 1 else 0 else null
    if (_tmp_15 == null) {
      statement.bindNull(44)
    } else {
      statement.bindLong(44, _tmp_15.toLong())
    }
    // authorDetail is turned into text by its own converter, separate from the plain authorIds
    // list bound at position 13.
    val _tmp_16 = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
    if (_tmp_16 == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, _tmp_16)
    }
    // relatedStoryType is stored as an integer, unlike most of the neighbouring fields, which are
    // bound as text.
    val _tmpRelatedStoryType = entity.relatedStoryType
    if (_tmpRelatedStoryType == null) {
      statement.bindNull(46)
    } else {
      statement.bindLong(46, _tmpRelatedStoryType.toLong())
    }
    val _tmpEnglishCategory = entity.englishCategory
    if (_tmpEnglishCategory == null) {
      statement.bindNull(47)
    } else {
      statement.bindText(47, _tmpEnglishCategory)
    }
    // readTime is bound as text, so any numeric meaning it has is not enforced by this column.
    val _tmpReadTime = entity.readTime
    if (_tmpReadTime == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, _tmpReadTime)
    }
    // This is the last SET value. Its index, 49, is one less than the WHERE placeholder that
    // follows.
    val _tmpFieldHideTimestamp = entity.fieldHideTimestamp
    if (_tmpFieldHideTimestamp == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, _tmpFieldHideTimestamp)
    }
    // Position 50 fills `WHERE id = ?` with the same id as position 1. If no row has this id, the
    // statement changes nothing and nothing is inserted.
    statement.bindText(50, entity.id)
  }
}
