/*
 * Inserts a new `story` row from a StoryAdditionalDetailsEntity, which carries only 36 of the 49
 * columns that the full StoryEntity update writes. Room prepares the SQL from createQuery, then
 * calls bind to fill the placeholders by position. Instants, lists and nested objects go through
 * BeritaTypeConverter, and booleans become 1 or 0. Because the statement uses OR IGNORE, a row
 * that conflicts with an existing one is skipped instead of overwriting it.
 */
package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity

import androidx.sqlite.SQLiteStatement

/**
 * Room's insert adapter passes each entity through bind and then runs the prepared statement once
 * for that entity.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl2 : EntityInsertAdapter<StoryAdditionalDetailsEntity>() {
    /**
     * This insert does not set the columns it leaves out, such as `category`, `image_url`, `nid`,
     * `tid`, `description`, `duration` and `author_detail`, so a new row gets the table's defaults
     * for them. OR IGNORE skips, without an error, any row that would break a constraint such as a
     * uniqueness rule, so an existing row keeps all its values.
     */
    public override fun createQuery(): String =
        "INSERT OR IGNORE INTO `story` (`id`,`type`,`title`,`publish_date`,`last_updated`,`url`,`brief`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`component`,`string_publish_date`,`uuid`,`programme`,`radio_station`,`audio_info`,`program_info`,`season`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`read_time`,`field_hide_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholder order follows this query's column list, which differs from the update
     * statement's order. For example, `type` is position 2 here but 28 in the update. A block
     * copied between the two adapters needs its index changed.
     */
    public override fun bind(statement: SQLiteStatement, entity: StoryAdditionalDetailsEntity) {
        // The id is non-null, and it is the only value here bound without a null check.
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
        // The instantToLong result decides the bind: null stores NULL, and anything else is stored
        // as an integer in `publish_date`.
        val _tmpPublishDate: Long? =
            BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmpPublishDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpPublishDate)
        }
        val _tmpLastUpdated: Long? =
            BeritaTypeConverter.instantToLong(entity.lastUpdated)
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
        val _tmpSponsorsJson: String? = entity.sponsorsJson
        if (_tmpSponsorsJson == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpSponsorsJson)
        }
        // Each id list is turned into one text value. A null result from the converter binds NULL.
        val _tmpAuthorIds: String? =
            BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmpAuthorIds == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpAuthorIds)
        }
        val _tmpCategoryIds: String? =
            BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmpCategoryIds == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpCategoryIds)
        }
        val _tmpTopicIds: String? =
            BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmpTopicIds == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpTopicIds)
        }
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
        // selriTiaSource fills the `live_blog_source` column at position 17.
        val _tmpSelriTiaSource: String? = entity.selriTiaSource
        if (_tmpSelriTiaSource == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpSelriTiaSource)
        }
        // The three hero objects are each turned into text by their own converter and stored at
        // positions 18 to 20.
        val _tmpHeroVideo: String? =
            BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmpHeroVideo == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpHeroVideo)
        }
        val _tmpHeroGallery: String? =
            BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmpHeroGallery == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpHeroGallery)
        }
        val _tmpHeroImage: String? =
            BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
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
        // ciaWidgetIds is written to the `mobile_widget_ids` column at position 22. The full
        // update fills that same column from mobileWidgetIds.
        val _tmpCiaWidgetIds: String? =
            BeritaTypeConverter.stringListToString(entity.ciaWidgetIds)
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
        val _tmpProgramme: String? =
            BeritaTypeConverter.programmeEntityToString(entity.programme)
        if (_tmpProgramme == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpProgramme)
        }
        // radioStation is a list, so it is turned into text by stringListToString, the same way as
        // the id lists.
        val _tmpRadioStation: String? =
            BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmpRadioStation == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpRadioStation)
        }
        val _tmpAudioInfo: String? =
            BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmpAudioInfo == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmpAudioInfo)
        }
        val _tmpProgramInfo: String? =
            BeritaTypeConverter.programInfoToString(entity.programInfo)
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
        // Each boolean maps true to 1, false to 0 and null to NULL. For example, noad = true binds
        // 1 at position 33 (`no_ad`).
        val _tmpNoad: Boolean? = entity.noad
        val _tmp: Int?
        _tmp = if (_tmpNoad != null) {
            if (_tmpNoad) 1 else 0
        } else {
            null
        }
        if (_tmp == null) {
            statement.bindNull(33)
        } else {
            statement.bindLong(33, _tmp.toLong())
        }
        // prgads uses the same 1, 0 or NULL mapping at position 34.
        val _tmpPrgads: Boolean? = entity.prgads
        val _tmp_1: Int?
        _tmp_1 = if (_tmpPrgads != null) {
            if (_tmpPrgads) 1 else 0
        } else {
            null
        }
        if (_tmp_1 == null) {
            statement.bindNull(34)
        } else {
            statement.bindLong(34, _tmp_1.toLong())
        }
        val _tmpReadTime: String? = entity.readTime
        if (_tmpReadTime == null) {
            statement.bindNull(35)
        } else {
            statement.bindText(35, _tmpReadTime)
        }
        // Position 36 is the last placeholder. Unlike the update, there is no trailing id, so the
        // query must contain exactly 36 `?` marks.
        val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
        if (_tmpFieldHideTimestamp == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpFieldHideTimestamp)
        }
    }
}
