/*
 * Updates one row of the story table, found by id, with the subset of columns held by
 * StoryAdditionalDetailsEntity, and columns missing from the SET list keep their stored values.
 * bind fills 36 SET placeholders in column order, then binds the id again as the 37th for the
 * WHERE clause. BeritaTypeConverter turns lists, hero media, programme, audio, program and season
 * objects into text and dates into Longs, and nullable booleans become 1, 0 or NULL.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity

public class StoryAdditionalDetailsUpdateAdapter :
  EntityDeleteOrUpdateAdapter<StoryAdditionalDetailsEntity>() {
  /**
   * With OR ABORT, a key conflict caused by this update stops the statement and undoes its
   * changes; if no row has the id, nothing changes.
   */
  public override fun createQuery(): String =
      "UPDATE OR ABORT `story` SET `id` = ?,`type` = ?,`title` = ?,`publish_date` = ?,`last_updated` = ?,`url` = ?,`brief` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`component` = ?,`string_publish_date` = ?,`uuid` = ?,`programme` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`season` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: StoryAdditionalDetailsEntity) {
    // Position 1 writes back the same id that is bound to the WHERE clause at 37, so the key
    // itself does not change.
    statement.bindText(1, entity.id)
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpType)
    }
    val _tmpTitle: String? = entity.title
    if (_tmpTitle == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpTitle)
    }
    // The converter result is what gets checked, so a null from instantToLong is stored as NULL,
    // not zero.
    val _tmpPublishDate: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
    if (_tmpPublishDate == null) {
      statement.bindNull(4)
    } else {
      statement.bindLong(4, _tmpPublishDate)
    }
    // last_updated uses the same converter as publish_date, so both columns hold values of the
    // same form.
    val _tmpLastUpdated: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
    if (_tmpLastUpdated == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, _tmpLastUpdated)
    }
    val _tmpUrl: String? = entity.url
    if (_tmpUrl == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpUrl)
    }
    val _tmpBrief: String? = entity.brief
    if (_tmpBrief == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpBrief)
    }
    val _tmpTldr: String? = entity.tldr
    if (_tmpTldr == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpTldr)
    }
    val _tmpSource: String? = entity.source
    if (_tmpSource == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpSource)
    }
    val _tmpSponsorText: String? = entity.sponsorText
    if (_tmpSponsorText == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpSponsorText)
    }
    // sponsorsJson is stored unchanged in the sponsors column.
    val _tmpSponsorsJson: String? = entity.sponsorsJson
    if (_tmpSponsorsJson == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpSponsorsJson)
    }
    // stringListToString flattens each id list into one string, and a null result sets the column
    // to NULL.
    val _tmpAuthorIds: String? = BeritaTypeConverter.stringListToString(entity.authorIds)
    if (_tmpAuthorIds == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpAuthorIds)
    }
    val _tmpCategoryIds: String? = BeritaTypeConverter.stringListToString(entity.categoryIds)
    if (_tmpCategoryIds == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpCategoryIds)
    }
    val _tmpTopicIds: String? = BeritaTypeConverter.stringListToString(entity.topicIds)
    if (_tmpTopicIds == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpTopicIds)
    }
    // contentJson and componentJson are already strings and go to content and component unchanged.
    val _tmpContentJson: String? = entity.contentJson
    if (_tmpContentJson == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpContentJson)
    }
    val _tmpFlag: String? = entity.flag
    if (_tmpFlag == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpFlag)
    }
    // selriTiaSource is the value written to live_blog_source.
    val _tmpSelriTiaSource: String? = entity.selriTiaSource
    if (_tmpSelriTiaSource == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpSelriTiaSource)
    }
    // Hero video, gallery and image each have their own converter to text, and any of them can be
    // NULL on its own.
    val _tmpHeroVideo: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
    if (_tmpHeroVideo == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpHeroVideo)
    }
    val _tmpHeroGallery: String? = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
    if (_tmpHeroGallery == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpHeroGallery)
    }
    val _tmpHeroImage: String? = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
    if (_tmpHeroImage == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpHeroImage)
    }
    val _tmpHeroCaption: String? = entity.heroCaption
    if (_tmpHeroCaption == null) {
      statement.bindNull(21)
    } else {
      statement.bindText(21, _tmpHeroCaption)
    }
    // ciaWidgetIds fills mobile_widget_ids, again through stringListToString.
    val _tmpCiaWidgetIds: String? = BeritaTypeConverter.stringListToString(entity.ciaWidgetIds)
    if (_tmpCiaWidgetIds == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpCiaWidgetIds)
    }
    val _tmpComponentJson: String? = entity.componentJson
    if (_tmpComponentJson == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpComponentJson)
    }
    // stringPublishDate is bound as text with no conversion, separately from the converted
    // publish_date at position 4.
    val _tmpStringPublishDate: String? = entity.stringPublishDate
    if (_tmpStringPublishDate == null) {
      statement.bindNull(24)
    } else {
      statement.bindText(24, _tmpStringPublishDate)
    }
    val _tmpUuid: String? = entity.uuid
    if (_tmpUuid == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpUuid)
    }
    // programme, audio info, program info and season each go through their own converter, while
    // radio_station reuses the list converter.
    val _tmpProgramme: String? = BeritaTypeConverter.programmeEntityToString(entity.programme)
    if (_tmpProgramme == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpProgramme)
    }
    val _tmpRadioStation: String? = BeritaTypeConverter.stringListToString(entity.radioStation)
    if (_tmpRadioStation == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpRadioStation)
    }
    val _tmpAudioInfo: String? = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
    if (_tmpAudioInfo == null) {
      statement.bindNull(28)
    } else {
      statement.bindText(28, _tmpAudioInfo)
    }
    val _tmpProgramInfo: String? = BeritaTypeConverter.programInfoToString(entity.programInfo)
    if (_tmpProgramInfo == null) {
      statement.bindNull(29)
    } else {
      statement.bindText(29, _tmpProgramInfo)
    }
    val _tmpSeason: String? = BeritaTypeConverter.seasonToString(entity.season)
    if (_tmpSeason == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpSeason)
    }
    // mediaType, scheduleDate, readTime and fieldHideTimestamp are plain nullable strings bound
    // without conversion.
    val _tmpMediaType: String? = entity.mediaType
    if (_tmpMediaType == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpMediaType)
    }
    val _tmpScheduleDate: String? = entity.scheduleDate
    if (_tmpScheduleDate == null) {
      statement.bindNull(32)
    } else {
      statement.bindText(32, _tmpScheduleDate)
    }
    // A nullable Boolean keeps three states: true binds 1, false binds 0 and null binds NULL, so a
    // missing flag can still be told apart from false.
    val _tmpNoad: Int? = entity.noad?.let { _this -> if (_this) 1 else 0 }
    if (_tmpNoad == null) {
      statement.bindNull(33)
    } else {
      statement.bindLong(33, _tmpNoad.toLong())
    }
    // This uses the same three-state mapping as no_ad, so prgads = false stores 0.
    val _tmpPrgads: Int? = entity.prgads?.let { _this -> if (_this) 1 else 0 }
    if (_tmpPrgads == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmpPrgads.toLong())
    }
    val _tmpReadTime: String? = entity.readTime
    if (_tmpReadTime == null) {
      statement.bindNull(35)
    } else {
      statement.bindText(35, _tmpReadTime)
    }
    val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
    if (_tmpFieldHideTimestamp == null) {
      statement.bindNull(36)
    } else {
      statement.bindText(36, _tmpFieldHideTimestamp)
    }
    // The 37th placeholder is the WHERE id, and since the SET list has 36 entries, adding a column
    // moves this index up by one.
    statement.bindText(37, entity.id)
  }
}
