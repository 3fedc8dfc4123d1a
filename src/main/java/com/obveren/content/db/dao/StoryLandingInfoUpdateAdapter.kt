/*
 * Updates the story row with a given id using the columns held by StoryLandingInfoEntity and
 * leaves every other column of that row as stored. This subset shares columns such as title, url,
 * flag, hero_video and season with StoryAdditionalDetailsUpdateAdapter, so whichever update runs
 * last sets those shared columns. bind fills 29 SET placeholders in order, then the id as the 30th
 * for the WHERE clause, with dates, hero video, season and author details converted through
 * BeritaTypeConverter.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity

public class StoryLandingInfoUpdateAdapter : EntityDeleteOrUpdateAdapter<StoryLandingInfoEntity>()
    {
  /**
   * OR IGNORE skips an update that would break a unique or key constraint, leaving the row
   * unchanged with no error, unlike the ABORT used by the details update.
   */
  public override fun createQuery(): String =
      "UPDATE OR IGNORE `story` SET `id` = ?,`category` = ?,`title` = ?,`last_updated` = ?,`image_url` = ?,`url` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`nid` = ?,`tid` = ?,`uuid` = ?,`description` = ?,`type` = ?,`string_publish_date` = ?,`duration` = ?,`landing_page` = ?,`video_program_title` = ?,`content_origin` = ?,`season` = ?,`content_origin_id` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`author_detail` = ?,`related_story_type` = ?,`english_category` = ?,`field_hide_timestamp` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: StoryLandingInfoEntity) {
    // id is written back to itself, since the same value is bound at 30 for the WHERE match.
    statement.bindText(1, entity.id)
    val _tmpCategory: String? = entity.category
    if (_tmpCategory == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpCategory)
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    // Only last_updated is stored here, and publish_date is not in this SET list, so an existing
    // publish_date survives this update.
    val _tmpLastUpdated: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (_tmpLastUpdated == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpLastUpdated)
    }
    val _tmpImageUrl: String? = entity.imageUrl
    if (_tmpImageUrl == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpImageUrl)
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpUrl)
    }
    val _tmpFlag: String? = entity.flag
    if (_tmpFlag == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpFlag)
    }
    // selriTiaSource fills live_blog_source, as in the details update.
    val _tmpSelriTiaSource: String? = entity.selriTiaSource
    if (_tmpSelriTiaSource == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpSelriTiaSource)
    }
    val _tmpHeroVideo: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (_tmpHeroVideo == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpHeroVideo)
    }
    // nid, tid, uuid, description and type are plain nullable strings with no conversion.
    val _tmpNid: String? = entity.nid
    if (_tmpNid == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpNid)
    }
    val _tmpTid: String? = entity.tid
    if (_tmpTid == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpTid)
    }
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpUuid)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpDescription)
    }
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpType)
    }
    // stringPublishDate is the only publish date written here, and it is stored as plain text.
    val _tmpStringPublishDate: String? = entity.stringPublishDate
    if (_tmpStringPublishDate == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpStringPublishDate)
    }
    // durationInSeconds goes to the duration column as a Long, so 125 binds as 125 and null binds
    // as NULL.
    val _tmpDurationInSeconds: Int? = entity.durationInSeconds
    if (_tmpDurationInSeconds == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmpDurationInSeconds.toLong())
    }
    val _tmpLandingPage: String? = entity.landingPage
    if (_tmpLandingPage == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpLandingPage)
    }
    val _tmpVideoProgramTitle: String? = entity.videoProgramTitle
    if (_tmpVideoProgramTitle == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpVideoProgramTitle)
    }
    // contentOrigin and contentOriginId are bound as text to separate columns 19 and 21, with
    // season converted between them.
    val _tmpContentOrigin: String? = entity.contentOrigin
    if (_tmpContentOrigin == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpContentOrigin)
    }
    // season uses the same seasonToString converter as the details update, so both writers store
    // the same text form.
    val _tmpSeason: String? = BeritaTypeConverter.seasonToString(entity.season)
    if (_tmpSeason == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpSeason)
    }
    val _tmpContentOriginId: String? = entity.contentOriginId
    if (_tmpContentOriginId == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpContentOriginId)
    }
    val _tmpMediaType: String? = entity.mediaType
    if (_tmpMediaType == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpMediaType)
    }
    val _tmpScheduleDate: String? = entity.scheduleDate
    if (_tmpScheduleDate == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpScheduleDate)
    }
    // no_ad and prgads keep three states: true is 1, false is 0 and null is NULL.
    val _tmpNoad: Int? = entity.noad?.let { _this -> if (_this) 1 else 0 }
    if (_tmpNoad == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmpNoad.toLong())
    }
    val _tmpPrgads: Int? = entity.prgads?.let { _this -> if (_this) 1 else 0 }
    if (_tmpPrgads == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmpPrgads.toLong())
    }
    // authorDetail is turned into text by its own converter, and a null result clears the column.
    val _tmpAuthorDetail: String? = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
    if (_tmpAuthorDetail == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpAuthorDetail)
    }
    // relatedStoryType is a nullable Int bound as a Long, so 2 becomes 2L.
    val _tmpRelatedStoryType: Int? = entity.relatedStoryType
    if (_tmpRelatedStoryType == null) {
      statement.bindNull(27)
    } else {
      statement.bindLong(27, _tmpRelatedStoryType.toLong())
    }
    val _tmpEnglishCategory: String? = entity.englishCategory
    if (_tmpEnglishCategory == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpEnglishCategory)
    }
    val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
    if (_tmpFieldHideTimestamp == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpFieldHideTimestamp)
    }
    // Binding 30 is the WHERE id, and since the SET list has 29 columns, adding one moves this
    // index to 31.
    statement.bindText(30, entity.id)
  }
}
