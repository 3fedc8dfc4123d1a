/*
 * Writes every column of one StoryEntity back to its existing `story` row. Room prepares the SQL
 * from createQuery, then calls bind to fill its 50 placeholders in order: 49 SET values, then the
 * id used in the WHERE clause. Nullable properties become SQL NULL. Instants, lists and nested
 * objects are first turned into numbers or text by BeritaTypeConverter, and booleans are stored as
 * 1 or 0. The bind positions must stay in step with the column order in the query text.
 */
package com.obveren.content.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter

import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.StoryEntity

import androidx.sqlite.SQLiteStatement

/**
 * Room's update adapter runs this statement once for each StoryEntity it is given and reports how
 * many rows were changed, so an id with no matching row adds nothing to that count.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
public class StoryDaoImpl18 : EntityDeleteOrUpdateAdapter<StoryEntity>() {
    /**
     * With UPDATE OR ABORT, a constraint violation stops this statement and surfaces as an error.
     * It backs out only this statement's changes and keeps earlier work in an open transaction. If
     * no row has the given id, nothing changes and no error is raised. Adding a column means
     * adding a `?` here and shifting every later index in bind, including the final id.
     */
    public override fun createQuery(): String =
        "UPDATE OR ABORT `story` SET `id` = ?,`category` = ?,`title` = ?,`brief` = ?,`publish_date` = ?,`last_updated` = ?,`image_url` = ?,`url` = ?,`tldr` = ?,`source` = ?,`sponsor_text` = ?,`sponsors` = ?,`author_ids` = ?,`category_ids` = ?,`topic_ids` = ?,`content` = ?,`flag` = ?,`live_blog_source` = ?,`hero_video` = ?,`hero_gallery` = ?,`hero_image` = ?,`hero_caption` = ?,`mobile_widget_ids` = ?,`nid` = ?,`tid` = ?,`uuid` = ?,`description` = ?,`type` = ?,`component` = ?,`string_publish_date` = ?,`duration` = ?,`programme` = ?,`landing_page` = ?,`video_program_title` = ?,`radio_station` = ?,`audio_info` = ?,`program_info` = ?,`content_origin` = ?,`season` = ?,`content_origin_id` = ?,`media_type` = ?,`schedule_date` = ?,`no_ad` = ?,`prgads` = ?,`author_detail` = ?,`related_story_type` = ?,`english_category` = ?,`read_time` = ?,`field_hide_timestamp` = ? WHERE `id` = ?"

    /**
     * Binding is positional and 1-based. Each block reads a property once into a local, so the
     * null check and the bind see the same value. A null property binds NULL, so updating with a
     * partly filled entity overwrites those columns with NULL rather than keeping the stored
     * values.
     */
    public override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
        // The id is non-null and fills position 1 (`SET id = ?`). Position 50 gets the same value,
        // so the key is rewritten to itself.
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
        val _tmpBrief: String? = entity.brief
        if (_tmpBrief == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpBrief)
        }
        // The converter's result decides the bind: a null result stores NULL, and any other result
        // is stored as an integer in `publish_date`.
        val _tmpPublishDate: Long? =
            BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmpPublishDate == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpPublishDate)
        }
        val _tmpLastUpdated: Long? =
            BeritaTypeConverter.instantToLong(entity.lastUpdated)
        if (_tmpLastUpdated == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpLastUpdated)
        }
        val _tmpImageUrl: String? = entity.imageUrl
        if (_tmpImageUrl == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpImageUrl)
        }
        val _tmpUrl: String? = entity.url
        if (_tmpUrl == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpUrl)
        }
        val _tmpTldr: String? = entity.tldr
        if (_tmpTldr == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpTldr)
        }
        val _tmpSource: String? = entity.source
        if (_tmpSource == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpSource)
        }
        val _tmpSponsorText: String? = entity.sponsorText
        if (_tmpSponsorText == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpSponsorText)
        }
        val _tmpSponsorsJson: String? = entity.sponsorsJson
        if (_tmpSponsorsJson == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpSponsorsJson)
        }
        // Each id list is turned into one text value by stringListToString. A null result from the
        // converter binds NULL, and any other result is stored as text.
        val _tmpAuthorIds: String? =
            BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmpAuthorIds == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpAuthorIds)
        }
        val _tmpCategoryIds: String? =
            BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmpCategoryIds == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpCategoryIds)
        }
        val _tmpTopicIds: String? =
            BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmpTopicIds == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpTopicIds)
        }
        val _tmpContentJson: String? = entity.contentJson
        if (_tmpContentJson == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpContentJson)
        }
        val _tmpFlag: String? = entity.flag
        if (_tmpFlag == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpFlag)
        }
        // selriTiaSource fills the `live_blog_source` column at position 18. The property and
        // column names differ, so match them by position, not by name.
        val _tmpSelriTiaSource: String? = entity.selriTiaSource
        if (_tmpSelriTiaSource == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpSelriTiaSource)
        }
        // The three hero objects are each turned into text by their own converter and stored at
        // positions 19 to 21.
        val _tmpHeroVideo: String? =
            BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmpHeroVideo == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpHeroVideo)
        }
        val _tmpHeroGallery: String? =
            BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmpHeroGallery == null) {
            statement.bindNull(20)
        } else {
            statement.bindText(20, _tmpHeroGallery)
        }
        val _tmpHeroImage: String? =
            BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
        if (_tmpHeroImage == null) {
            statement.bindNull(21)
        } else {
            statement.bindText(21, _tmpHeroImage)
        }
        val _tmpHeroCaption: String? = entity.heroCaption
        if (_tmpHeroCaption == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpHeroCaption)
        }
        // mobileWidgetIds is a list turned into text the same way as the id lists, and it fills
        // `mobile_widget_ids` at position 23.
        val _tmpMobileWidgetIds: String? =
            BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
        if (_tmpMobileWidgetIds == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpMobileWidgetIds)
        }
        val _tmpNid: String? = entity.nid
        if (_tmpNid == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpNid)
        }
        val _tmpTid: String? = entity.tid
        if (_tmpTid == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpTid)
        }
        val _tmpUuid: String? = entity.uuid
        if (_tmpUuid == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpUuid)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
            statement.bindNull(27)
        } else {
            statement.bindText(27, _tmpDescription)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
            statement.bindNull(28)
        } else {
            statement.bindText(28, _tmpType)
        }
        val _tmpComponentJson: String? = entity.componentJson
        if (_tmpComponentJson == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, _tmpComponentJson)
        }
        val _tmpStringPublishDate: String? = entity.stringPublishDate
        if (_tmpStringPublishDate == null) {
            statement.bindNull(30)
        } else {
            statement.bindText(30, _tmpStringPublishDate)
        }
        // durationInSeconds is an Int, widened with toLong for bindLong. For example, 90 binds the
        // integer 90 in the `duration` column at position 31.
        val _tmpDurationInSeconds: Int? = entity.durationInSeconds
        if (_tmpDurationInSeconds == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, _tmpDurationInSeconds.toLong())
        }
        val _tmpProgramme: String? =
            BeritaTypeConverter.programmeEntityToString(entity.programme)
        if (_tmpProgramme == null) {
            statement.bindNull(32)
        } else {
            statement.bindText(32, _tmpProgramme)
        }
        val _tmpLandingPage: String? = entity.landingPage
        if (_tmpLandingPage == null) {
            statement.bindNull(33)
        } else {
            statement.bindText(33, _tmpLandingPage)
        }
        val _tmpVideoProgramTitle: String? = entity.videoProgramTitle
        if (_tmpVideoProgramTitle == null) {
            statement.bindNull(34)
        } else {
            statement.bindText(34, _tmpVideoProgramTitle)
        }
        // radioStation is a list, so unlike the plain strings around it, it is turned into text by
        // stringListToString before binding.
        val _tmpRadioStation: String? =
            BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmpRadioStation == null) {
            statement.bindNull(35)
        } else {
            statement.bindText(35, _tmpRadioStation)
        }
        val _tmpAudioInfo: String? =
            BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmpAudioInfo == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpAudioInfo)
        }
        val _tmpProgramInfo: String? =
            BeritaTypeConverter.programInfoToString(entity.programInfo)
        if (_tmpProgramInfo == null) {
            statement.bindNull(37)
        } else {
            statement.bindText(37, _tmpProgramInfo)
        }
        val _tmpContentOrigin: String? = entity.contentOrigin
        if (_tmpContentOrigin == null) {
            statement.bindNull(38)
        } else {
            statement.bindText(38, _tmpContentOrigin)
        }
        val _tmpSeason: String? = BeritaTypeConverter.seasonToString(entity.season)
        if (_tmpSeason == null) {
            statement.bindNull(39)
        } else {
            statement.bindText(39, _tmpSeason)
        }
        val _tmpContentOriginId: String? = entity.contentOriginId
        if (_tmpContentOriginId == null) {
            statement.bindNull(40)
        } else {
            statement.bindText(40, _tmpContentOriginId)
        }
        val _tmpMediaType: String? = entity.mediaType
        if (_tmpMediaType == null) {
            statement.bindNull(41)
        } else {
            statement.bindText(41, _tmpMediaType)
        }
        val _tmpScheduleDate: String? = entity.scheduleDate
        if (_tmpScheduleDate == null) {
            statement.bindNull(42)
        } else {
            statement.bindText(42, _tmpScheduleDate)
        }
        // SQLite has no boolean type, so noad maps true to 1, false to 0 and null to NULL. For
        // example, noad = false binds 0 at position 43 (`no_ad`). Keeping NULL apart from 0 keeps
        // an unset value distinct from false.
        val _tmpNoad: Boolean? = entity.noad
        val _tmp: Int?
        _tmp = if (_tmpNoad != null) {
            if (_tmpNoad) 1 else 0
        } else {
            null
        }
        if (_tmp == null) {
            statement.bindNull(43)
        } else {
            statement.bindLong(43, _tmp.toLong())
        }
        // prgads uses the same 1, 0 or NULL mapping at position 44.
        val _tmpPrgads: Boolean? = entity.prgads
        val _tmp_1: Int?
        _tmp_1 = if (_tmpPrgads != null) {
            if (_tmpPrgads) 1 else 0
        } else {
            null
        }
        if (_tmp_1 == null) {
            statement.bindNull(44)
        } else {
            statement.bindLong(44, _tmp_1.toLong())
        }
        // authorDetail is turned into text by authorDetailsToString. The relatedStoryType below is
        // an Int and is stored directly as an integer.
        val _tmpAuthorDetail: String? =
            BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
        if (_tmpAuthorDetail == null) {
            statement.bindNull(45)
        } else {
            statement.bindText(45, _tmpAuthorDetail)
        }
        val _tmpRelatedStoryType: Int? = entity.relatedStoryType
        if (_tmpRelatedStoryType == null) {
            statement.bindNull(46)
        } else {
            statement.bindLong(46, _tmpRelatedStoryType.toLong())
        }
        val _tmpEnglishCategory: String? = entity.englishCategory
        if (_tmpEnglishCategory == null) {
            statement.bindNull(47)
        } else {
            statement.bindText(47, _tmpEnglishCategory)
        }
        val _tmpReadTime: String? = entity.readTime
        if (_tmpReadTime == null) {
            statement.bindNull(48)
        } else {
            statement.bindText(48, _tmpReadTime)
        }
        // Position 49 is the last SET column. The WHERE placeholder comes after it.
        val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
        if (_tmpFieldHideTimestamp == null) {
            statement.bindNull(49)
        } else {
            statement.bindText(49, _tmpFieldHideTimestamp)
        }
        // Position 50 is the `WHERE id = ?` placeholder. It takes the same id as position 1, so
        // the update targets the row whose id equals the entity's id.
        statement.bindText(50, entity.id)
    }
}
