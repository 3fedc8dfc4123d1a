/*
 * Maps a story entity onto the 49 columns of the story table for Room inserts. createQuery lists
 * the columns and bind fills placeholders 1 through 49 in that same order, so adding or moving a
 * column means editing both. Plain strings are bound directly, and nested objects and lists are
 * first turned into text by BeritaTypeConverter. Instants become Long values and booleans become 0
 * or 1. A null, before or after conversion, becomes SQL NULL.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.StoryEntity
import androidx.sqlite.SQLiteStatement

class StoryInsertionAdapter : EntityInsertAdapter<StoryEntity>() {
  /**
   * INSERT OR IGNORE skips a row whose key conflicts with a stored one, so a second insert of the
   * same story leaves the first row unchanged and raises no error.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `story` (`id`,`category`,`title`,`brief`,`publish_date`,`last_updated`,`image_url`,`url`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`nid`,`tid`,`uuid`,`description`,`type`,`component`,`string_publish_date`,`duration`,`programme`,`landing_page`,`video_program_title`,`radio_station`,`audio_info`,`program_info`,`content_origin`,`season`,`content_origin_id`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`author_detail`,`related_story_type`,`english_category`,`read_time`,`field_hide_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
    // id is the only value bound without a null check, so every story must carry one.
    statement.bindText(1, entity.id)
    // Checking the property and then binding it relies on a smart cast. That only compiles while
    // the field is a stable val, so making one a var or adding a custom getter breaks this
    // pattern.
    if (entity.category == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, entity.category)
    }
    if (entity.title == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, entity.title)
    }
    if (entity.brief == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, entity.brief)
    }
    // publishDate passes through instantToLong and is bound as an integer. Whenever the converter
    // returns null, the column is NULL.
    val publishDateMillis: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (publishDateMillis == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, publishDateMillis)
    }
    val lastUpdatedMillis: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (lastUpdatedMillis == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, lastUpdatedMillis)
    }
    if (entity.imageUrl == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, entity.imageUrl)
    }
    if (entity.url == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, entity.url)
    }
    if (entity.tldr == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, entity.tldr)
    }
    if (entity.source == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, entity.source)
    }
    if (entity.sponsorText == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, entity.sponsorText)
    }
    // sponsorsJson is already text in the entity and is bound unchanged, unlike the id lists that
    // follow.
    if (entity.sponsorsJson == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, entity.sponsorsJson)
    }
    // authorIds, categoryIds, topicIds, mobileWidgetIds and radioStation all go through
    // stringListToString, so these five columns share one text encoding.
    val authorIdsString = BeritaTypeConverter.stringListToString(entity.authorIds)
    if (authorIdsString == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, authorIdsString)
    }
    val categoryIdsString = BeritaTypeConverter.stringListToString(entity.categoryIds)
    if (categoryIdsString == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, categoryIdsString)
    }
    val topicIdsString = BeritaTypeConverter.stringListToString(entity.topicIds)
    if (topicIdsString == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, topicIdsString)
    }
    if (entity.contentJson == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, entity.contentJson)
    }
    if (entity.flag == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, entity.flag)
    }
    // selriTiaSource fills the live_blog_source column. The names differ, so only the matching
    // position ties them together.
    if (entity.selriTiaSource == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, entity.selriTiaSource)
    }
    // The hero video, gallery and image each use their own converter to text, and a null result
    // from any of them leaves its column NULL.
    val heroVideoString = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (heroVideoString == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, heroVideoString)
    }
    val heroGalleryString = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
    if (heroGalleryString == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, heroGalleryString)
    }
    val heroImageString = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
    if (heroImageString == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, heroImageString)
    }
    if (entity.heroCaption == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, entity.heroCaption)
    }
    val mobileWidgetIdsString = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
    if (mobileWidgetIdsString == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, mobileWidgetIdsString)
    }
    if (entity.nid == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, entity.nid)
    }
    if (entity.tid == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, entity.tid)
    }
    if (entity.uuid == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, entity.uuid)
    }
    if (entity.description == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, entity.description)
    }
    if (entity.type == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, entity.type)
    }
    if (entity.componentJson == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, entity.componentJson)
    }
    if (entity.stringPublishDate == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, entity.stringPublishDate)
    }
    // durationInSeconds is widened from Int to Long for bindLong, so 90 is stored as the integer
    // 90.
    val durationInSeconds: Int? = entity.durationInSeconds
    if (durationInSeconds == null) {
      statement.bindNull(31)
    } else {
      statement.bindLong(31, durationInSeconds.toLong())
    }
    // programme, audioInfo, programInfo and season are each serialized by their own
    // BeritaTypeConverter function. The stored text is whatever those converters produce.
    val programmeString = BeritaTypeConverter.programmeEntityToString(entity.programme)
    if (programmeString == null) {
      statement.bindNull(32)
    } else {
      statement.bindText(32, programmeString)
    }
    if (entity.landingPage == null) {
      statement.bindNull(33)
    } else {
      statement.bindText(33, entity.landingPage)
    }
    if (entity.videoProgramTitle == null) {
      statement.bindNull(34)
    } else {
      statement.bindText(34, entity.videoProgramTitle)
    }
    val radioStationString = BeritaTypeConverter.stringListToString(entity.radioStation)
    if (radioStationString == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, radioStationString)
    }
    val audioInfoString = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
    if (audioInfoString == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, audioInfoString)
    }
    val programInfoString = BeritaTypeConverter.programInfoToString(entity.programInfo)
    if (programInfoString == null) {
      statement.bindNull(37)
    } else {
      statement.bindText(37, programInfoString)
    }
    if (entity.contentOrigin == null) {
      statement.bindNull(38)
    } else {
      statement.bindText(38, entity.contentOrigin)
    }
    val seasonString = BeritaTypeConverter.seasonToString(entity.season)
    if (seasonString == null) {
      statement.bindNull(39)
    } else {
      statement.bindText(39, seasonString)
    }
    if (entity.contentOriginId == null) {
      statement.bindNull(40)
    } else {
      statement.bindText(40, entity.contentOriginId)
    }
    if (entity.mediaType == null) {
      statement.bindNull(41)
    } else {
      statement.bindText(41, entity.mediaType)
    }
    if (entity.scheduleDate == null) {
      statement.bindNull(42)
    } else {
      statement.bindText(42, entity.scheduleDate)
    }
    // The optional Boolean noad keeps three states: true binds 1, false binds 0 and null binds SQL
    // NULL into no_ad.
    val noadInt: Int? = entity.noad?.let { if (it) 1 else 0 }
    if (noadInt == null) {
      statement.bindNull(43)
    } else {
      statement.bindLong(43, noadInt.toLong())
    }
    // prgads follows the same 1, 0 or NULL mapping.
    val prgadsInt: Int? = entity.prgads?.let { if (it) 1 else 0 }
    if (prgadsInt == null) {
      statement.bindNull(44)
    } else {
      statement.bindLong(44, prgadsInt.toLong())
    }
    // authorDetail is serialized separately into author_detail, apart from the author_ids list at
    // placeholder 13.
    val authorDetailString = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
    if (authorDetailString == null) {
      statement.bindNull(45)
    } else {
      statement.bindText(45, authorDetailString)
    }
    // relatedStoryType is null-checked on the property and then converted with toLong, so it is
    // stored as an integer.
    if (entity.relatedStoryType == null) {
      statement.bindNull(46)
    } else {
      statement.bindLong(46, entity.relatedStoryType.toLong())
    }
    if (entity.englishCategory == null) {
      statement.bindNull(47)
    } else {
      statement.bindText(47, entity.englishCategory)
    }
    // readTime is bound as text rather than a number, so the entity's string is written exactly as
    // it is.
    if (entity.readTime == null) {
      statement.bindNull(48)
    } else {
      statement.bindText(48, entity.readTime)
    }
    // fieldHideTimestamp fills the last placeholder, 49. It is bound as text, not through
    // instantToLong like the publish and update times.
    if (entity.fieldHideTimestamp == null) {
      statement.bindNull(49)
    } else {
      statement.bindText(49, entity.fieldHideTimestamp)
    }
  }
}
