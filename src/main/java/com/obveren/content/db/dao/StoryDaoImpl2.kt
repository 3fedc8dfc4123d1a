package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity

import androidx.sqlite.SQLiteStatement

/**
 * Insert adapter for `story` built from StoryAdditionalDetailsEntity, which fills 36 of the
 * table's columns.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl2 : EntityInsertAdapter<StoryAdditionalDetailsEntity>() {
    /**
     * INSERT OR IGNORE means that if a row with this id already exists, SQLite skips it without an
     * error, so stored stories are never overwritten here. Columns missing from the list, such as
     * category, image_url, nid, tid and description, get their declared default on a new row, or
     * NULL when none is declared. The column order differs from the update in StoryDaoImpl18 (type
     * is 2 and title is 3 here), so bind indices cannot be copied between the two.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `story` (`id`,`type`,`title`,`publish_date`,`last_updated`,`url`,`brief`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`component`,`string_publish_date`,`uuid`,`programme`,`radio_station`,`audio_info`,`program_info`,`season`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`read_time`,`field_hide_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: StoryAdditionalDetailsEntity) {
        // The key has no null branch; id is always bound directly.
        statement.w0(1, entity.id)
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
            statement.f(2)
        } else {
            statement.w0(2, _tmpType)
        }
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
            statement.f(3)
        } else {
            statement.w0(3, _tmpTitle)
        }
        // Dates use the same Long conversion as the update. A null instant result takes the null
        // branch.
        val _tmpPublishDate: Long? =
            BeritaTypeConverter.instantToLong(instant = entity.publishDate)
        if (_tmpPublishDate == null) {
            statement.f(4)
        } else {
            statement.d(4, _tmpPublishDate)
        }
        val _tmpLastUpdated: Long? =
            BeritaTypeConverter.instantToLong(instant = entity.lastUpdated)
        if (_tmpLastUpdated == null) {
            statement.f(5)
        } else {
            statement.d(5, _tmpLastUpdated)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
            statement.f(6)
        } else {
            statement.w0(6, _tmpUrl)
        }
        val _tmpBrief: String? = entity.brief
        if (_tmpBrief == null) {
            statement.f(7)
        } else {
            statement.w0(7, _tmpBrief)
        }
        val _tmpTldr: String? = entity.tldr
        if (_tmpTldr == null) {
            statement.f(8)
        } else {
            statement.w0(8, _tmpTldr)
        }
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
            statement.f(9)
        } else {
            statement.w0(9, _tmpSource)
        }
        val _tmpSponsorText: String? = entity.sponsorText
        if (_tmpSponsorText == null) {
            statement.f(10)
        } else {
            statement.w0(10, _tmpSponsorText)
        }
        val _tmpSponsorsJson: String? = entity.sponsorsJson
        if (_tmpSponsorsJson == null) {
            statement.f(11)
        } else {
            statement.w0(11, _tmpSponsorsJson)
        }
        val _tmpAuthorIds: String? =
            BeritaTypeConverter.stringListToString(value = entity.authorIds)
        if (_tmpAuthorIds == null) {
            statement.f(12)
        } else {
            statement.w0(12, _tmpAuthorIds)
        }
        val _tmpCategoryIds: String? =
            BeritaTypeConverter.stringListToString(value = entity.categoryIds)
        if (_tmpCategoryIds == null) {
            statement.f(13)
        } else {
            statement.w0(13, _tmpCategoryIds)
        }
        val _tmpTopicIds: String? =
            BeritaTypeConverter.stringListToString(value = entity.topicIds)
        if (_tmpTopicIds == null) {
            statement.f(14)
        } else {
            statement.w0(14, _tmpTopicIds)
        }
        val _tmpContentJson: String? = entity.contentJson
        if (_tmpContentJson == null) {
            statement.f(15)
        } else {
            statement.w0(15, _tmpContentJson)
        }
        val _tmpFlag: String? = entity.flag
        if (_tmpFlag == null) {
            statement.f(16)
        } else {
            statement.w0(16, _tmpFlag)
        }
        val _tmpSelriTiaSource: String? = entity.selriTiaSource
        if (_tmpSelriTiaSource == null) {
            statement.f(17)
        } else {
            statement.w0(17, _tmpSelriTiaSource)
        }
        val _tmpHeroVideo: String? =
            BeritaTypeConverter.heroVideoEntityToString(value = entity.heroVideo)
        if (_tmpHeroVideo == null) {
            statement.f(18)
        } else {
            statement.w0(18, _tmpHeroVideo)
        }
        val _tmpHeroGallery: String? =
            BeritaTypeConverter.heroGalleryEntityToString(value = entity.heroGallery)
        if (_tmpHeroGallery == null) {
            statement.f(19)
        } else {
            statement.w0(19, _tmpHeroGallery)
        }
        val _tmpHeroImage: String? =
            BeritaTypeConverter.heroImageEntityToString(value = entity.heroImage)
        if (_tmpHeroImage == null) {
            statement.f(20)
        } else {
            statement.w0(20, _tmpHeroImage)
        }
        val _tmpHeroCaption: String? = entity.heroCaption
        if (_tmpHeroCaption == null) {
            statement.f(21)
        } else {
            statement.w0(21, _tmpHeroCaption)
        }
        // ciaWidgetIds fills the `mobile_widget_ids` column, which is the 22nd entry in the column
        // list.
        val _tmpCiaWidgetIds: String? =
            BeritaTypeConverter.stringListToString(value = entity.ciaWidgetIds)
        if (_tmpCiaWidgetIds == null) {
            statement.f(22)
        } else {
            statement.w0(22, _tmpCiaWidgetIds)
        }
        val _tmpComponentJson: String? = entity.componentJson
        if (_tmpComponentJson == null) {
            statement.f(23)
        } else {
            statement.w0(23, _tmpComponentJson)
        }
        val _tmpStringPublishDate: String? = entity.stringPublishDate
        if (_tmpStringPublishDate == null) {
            statement.f(24)
        } else {
            statement.w0(24, _tmpStringPublishDate)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
            statement.f(25)
        } else {
            statement.w0(25, _tmpUuid)
        }
        val _tmpProgramme: String? =
            BeritaTypeConverter.programmeEntityToString(value = entity.programme)
        if (_tmpProgramme == null) {
            statement.f(26)
        } else {
            statement.w0(26, _tmpProgramme)
        }
        val _tmpRadioStation: String? =
            BeritaTypeConverter.stringListToString(value = entity.radioStation)
        if (_tmpRadioStation == null) {
            statement.f(27)
        } else {
            statement.w0(27, _tmpRadioStation)
        }
        val _tmpAudioInfo: String? =
            BeritaTypeConverter.audioInfoToString(value = entity.audioInfo)
        if (_tmpAudioInfo == null) {
            statement.f(28)
        } else {
            statement.w0(28, _tmpAudioInfo)
        }
        val _tmpProgramInfo: String? =
            BeritaTypeConverter.programInfoToString(value = entity.programInfo)
        if (_tmpProgramInfo == null) {
            statement.f(29)
        } else {
            statement.w0(29, _tmpProgramInfo)
        }
        // Season is serialised by its converter before binding at position 30.
        val _tmpSeason: String? = BeritaTypeConverter.seasonToString(value = entity.season)
        if (_tmpSeason == null) {
            statement.f(30)
        } else {
            statement.w0(30, _tmpSeason)
        }
        val _tmpMediaType: String? = entity.mediaType
        if (_tmpMediaType == null) {
            statement.f(31)
        } else {
            statement.w0(31, _tmpMediaType)
        }
        val _tmpScheduleDate: String? = entity.scheduleDate
        if (_tmpScheduleDate == null) {
            statement.f(32)
        } else {
            statement.w0(32, _tmpScheduleDate)
        }
        // Boolean becomes 1 or 0. Null stays null, so a missing flag is not stored as false.
        val _tmpNoad: Boolean? = entity.noad
        val _tmp: Int?
        _tmp = if (_tmpNoad != null) {
            if (_tmpNoad) 1 else 0
        } else {
            null
        }
        if (_tmp == null) {
            statement.f(33)
        } else {
            statement.d(33, _tmp.toLong())
        }
        val _tmpPrgads: Boolean? = entity.prgads
        val _tmp_1: Int?
        _tmp_1 = if (_tmpPrgads != null) {
            if (_tmpPrgads) 1 else 0
        } else {
            null
        }
        if (_tmp_1 == null) {
            statement.f(34)
        } else {
            statement.d(34, _tmp_1.toLong())
        }
        val _tmpReadTime: String? = entity.readTime
        if (_tmpReadTime == null) {
            statement.f(35)
        } else {
            statement.w0(35, _tmpReadTime)
        }
        // This is the last of 36 placeholders. Unlike the update, there is no trailing key bind.
        val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
        if (_tmpFieldHideTimestamp == null) {
            statement.f(36)
        } else {
            statement.w0(36, _tmpFieldHideTimestamp)
        }
    }
}
