package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.StoryEntity
import androidx.sqlite.SQLiteStatement

/**
 * Writes StoryEntity rows into `story`. Each position passed in bind must match that column's
 * place in createQuery's list, counting from 1. Adding or reordering a column means shifting every
 * later index here.
 */
internal class StoryInsertionAdapter : EntityInsertAdapter<StoryEntity>() {
  /**
   * OR IGNORE means that on a uniqueness conflict SQLite keeps the existing row and drops the new
   * one. Re-inserting a known story therefore never changes its stored fields.
   */
  public override fun createQuery(): String =
      "INSERT OR IGNORE INTO `story` (`id`,`category`,`title`,`brief`,`publish_date`,`last_updated`,`image_url`,`url`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`nid`,`tid`,`uuid`,`description`,`type`,`component`,`string_publish_date`,`duration`,`programme`,`landing_page`,`video_program_title`,`radio_station`,`audio_info`,`program_info`,`content_origin`,`season`,`content_origin_id`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`author_detail`,`related_story_type`,`english_category`,`read_time`,`field_hide_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
    // id is the only column here written without a null check.
    statement.w0(1, entity.id)
    // Every nullable field splits the same way: null goes to f, any value goes to the typed call
    // at the same position.
    if (entity.category == null) {
      statement.f(2)
    } else {
      statement.w0(2, entity.category)
    }
    if (entity.title == null) {
      statement.f(3)
    } else {
      statement.w0(3, entity.title)
    }
    if (entity.brief == null) {
      statement.f(4)
    } else {
      statement.w0(4, entity.brief)
    }
    // Dates are stored as the Long from instantToLong. A null result takes the null branch.
    val publishDateMillis: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (publishDateMillis == null) {
      statement.f(5)
    } else {
      statement.d(5, publishDateMillis)
    }
    val lastUpdatedMillis: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (lastUpdatedMillis == null) {
      statement.f(6)
    } else {
      statement.d(6, lastUpdatedMillis)
    }
    if (entity.imageUrl == null) {
      statement.f(7)
    } else {
      statement.w0(7, entity.imageUrl)
    }
    if (entity.url == null) {
      statement.f(8)
    } else {
      statement.w0(8, entity.url)
    }
    if (entity.tldr == null) {
      statement.f(9)
    } else {
      statement.w0(9, entity.tldr)
    }
    if (entity.source == null) {
      statement.f(10)
    } else {
      statement.w0(10, entity.source)
    }
    if (entity.sponsorText == null) {
      statement.f(11)
    } else {
      statement.w0(11, entity.sponsorText)
    }
    if (entity.sponsorsJson == null) {
      statement.f(12)
    } else {
      statement.w0(12, entity.sponsorsJson)
    }
    // Lists are flattened to one string per column. The same converter serves author_ids,
    // category_ids, topic_ids, mobile_widget_ids and radio_station, so they share one stored
    // format.
    val authorIdsString = BeritaTypeConverter.stringListToString(entity.authorIds)
    if (authorIdsString == null) {
      statement.f(13)
    } else {
      statement.w0(13, authorIdsString)
    }
    val categoryIdsString = BeritaTypeConverter.stringListToString(entity.categoryIds)
    if (categoryIdsString == null) {
      statement.f(14)
    } else {
      statement.w0(14, categoryIdsString)
    }
    val topicIdsString = BeritaTypeConverter.stringListToString(entity.topicIds)
    if (topicIdsString == null) {
      statement.f(15)
    } else {
      statement.w0(15, topicIdsString)
    }
    if (entity.contentJson == null) {
      statement.f(16)
    } else {
      statement.w0(16, entity.contentJson)
    }
    if (entity.flag == null) {
      statement.f(17)
    } else {
      statement.w0(17, entity.flag)
    }
    if (entity.selriTiaSource == null) {
      statement.f(18)
    } else {
      statement.w0(18, entity.selriTiaSource)
    }
    // Hero media, programme, audio and program info, season and author detail are each stored as
    // the string their converter returns. Changing a converter changes what new rows hold.
    val heroVideoString = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (heroVideoString == null) {
      statement.f(19)
    } else {
      statement.w0(19, heroVideoString)
    }
    val heroGalleryString = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
    if (heroGalleryString == null) {
      statement.f(20)
    } else {
      statement.w0(20, heroGalleryString)
    }
    val heroImageString = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
    if (heroImageString == null) {
      statement.f(21)
    } else {
      statement.w0(21, heroImageString)
    }
    if (entity.heroCaption == null) {
      statement.f(22)
    } else {
      statement.w0(22, entity.heroCaption)
    }
    val mobileWidgetIdsString = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
    if (mobileWidgetIdsString == null) {
      statement.f(23)
    } else {
      statement.w0(23, mobileWidgetIdsString)
    }
    if (entity.nid == null) {
      statement.f(24)
    } else {
      statement.w0(24, entity.nid)
    }
    if (entity.tid == null) {
      statement.f(25)
    } else {
      statement.w0(25, entity.tid)
    }
    if (entity.uuid == null) {
      statement.f(26)
    } else {
      statement.w0(26, entity.uuid)
    }
    if (entity.description == null) {
      statement.f(27)
    } else {
      statement.w0(27, entity.description)
    }
    if (entity.type == null) {
      statement.f(28)
    } else {
      statement.w0(28, entity.type)
    }
    if (entity.componentJson == null) {
      statement.f(29)
    } else {
      statement.w0(29, entity.componentJson)
    }
    if (entity.stringPublishDate == null) {
      statement.f(30)
    } else {
      statement.w0(30, entity.stringPublishDate)
    }
    // The Int is widened to Long, and every Int fits, so this cannot overflow.
    val durationInSeconds: Int? = entity.durationInSeconds
    if (durationInSeconds == null) {
      statement.f(31)
    } else {
      statement.d(31, durationInSeconds.toLong())
    }
    val programmeString = BeritaTypeConverter.programmeEntityToString(entity.programme)
    if (programmeString == null) {
      statement.f(32)
    } else {
      statement.w0(32, programmeString)
    }
    if (entity.landingPage == null) {
      statement.f(33)
    } else {
      statement.w0(33, entity.landingPage)
    }
    if (entity.videoProgramTitle == null) {
      statement.f(34)
    } else {
      statement.w0(34, entity.videoProgramTitle)
    }
    val radioStationString = BeritaTypeConverter.stringListToString(entity.radioStation)
    if (radioStationString == null) {
      statement.f(35)
    } else {
      statement.w0(35, radioStationString)
    }
    val audioInfoString = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
    if (audioInfoString == null) {
      statement.f(36)
    } else {
      statement.w0(36, audioInfoString)
    }
    val programInfoString = BeritaTypeConverter.programInfoToString(entity.programInfo)
    if (programInfoString == null) {
      statement.f(37)
    } else {
      statement.w0(37, programInfoString)
    }
    if (entity.contentOrigin == null) {
      statement.f(38)
    } else {
      statement.w0(38, entity.contentOrigin)
    }
    val seasonString = BeritaTypeConverter.seasonToString(entity.season)
    if (seasonString == null) {
      statement.f(39)
    } else {
      statement.w0(39, seasonString)
    }
    if (entity.contentOriginId == null) {
      statement.f(40)
    } else {
      statement.w0(40, entity.contentOriginId)
    }
    if (entity.mediaType == null) {
      statement.f(41)
    } else {
      statement.w0(41, entity.mediaType)
    }
    if (entity.scheduleDate == null) {
      statement.f(42)
    } else {
      statement.w0(42, entity.scheduleDate)
    }
    // The nullable Boolean keeps three states: true becomes 1, false becomes 0, and null takes the
    // null branch instead of defaulting to 0.
    val noadInt: Int? = entity.noad?.let { if (it) 1 else 0 }
    if (noadInt == null) {
      statement.f(43)
    } else {
      statement.d(43, noadInt.toLong())
    }
    val prgadsInt: Int? = entity.prgads?.let { if (it) 1 else 0 }
    if (prgadsInt == null) {
      statement.f(44)
    } else {
      statement.d(44, prgadsInt.toLong())
    }
    val authorDetailString = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
    if (authorDetailString == null) {
      statement.f(45)
    } else {
      statement.w0(45, authorDetailString)
    }
    // relatedStoryType is numeric and widened with toLong(), unlike the string columns around it.
    if (entity.relatedStoryType == null) {
      statement.f(46)
    } else {
      statement.d(46, entity.relatedStoryType.toLong())
    }
    if (entity.englishCategory == null) {
      statement.f(47)
    } else {
      statement.w0(47, entity.englishCategory)
    }
    if (entity.readTime == null) {
      statement.f(48)
    } else {
      statement.w0(48, entity.readTime)
    }
    if (entity.fieldHideTimestamp == null) {
      statement.f(49)
    } else {
      statement.w0(49, entity.fieldHideTimestamp)
    }
  }
}
