package com.obveren.content.db.dao

import androidx.room.EntityInsertAdapter
import com.obveren.content.db.BeritaTypeConverter
import com.obveren.content.db.entity.StoryEntity
import androidx.sqlite.SQLiteStatement

/**
 * Writes a StoryEntity into the `story` table. INSERT OR REPLACE deletes any row that conflicts on
 * a unique key and writes this one in its place, so re-saving a story overwrites every column.
 */
class StoryInsertionAdapter : EntityInsertAdapter<StoryEntity>() {

    /**
     * The 49 placeholders are filled by index in bind(), so the column order here and the indexes
     * there must stay in step. Adding, removing or reordering a column means changing both, or
     * values land in the wrong columns.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `story` (`id`,`category`,`title`,`brief`,`publish_date`,`last_updated`,`image_url`,`url`,`tldr`,`source`,`sponsor_text`,`sponsors`,`author_ids`,`category_ids`,`topic_ids`,`content`,`flag`,`live_blog_source`,`hero_video`,`hero_gallery`,`hero_image`,`hero_caption`,`mobile_widget_ids`,`nid`,`tid`,`uuid`,`description`,`type`,`component`,`string_publish_date`,`duration`,`programme`,`landing_page`,`video_program_title`,`radio_station`,`audio_info`,`program_info`,`content_origin`,`season`,`content_origin_id`,`media_type`,`schedule_date`,`no_ad`,`prgads`,`author_detail`,`related_story_type`,`english_category`,`read_time`,`field_hide_timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // w0 binds text, f binds NULL, d binds an integer value
    override fun bind(statement: SQLiteStatement, entity: StoryEntity) {
        // id is the only column bound without a null check, so the entity must always carry it.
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
        // Instants go through the converter to a Long and are stored as an integer. A null
        // instant, or a null converter result, leaves the column NULL.
        val _tmpPublishDate: Long? = BeritaTypeConverter.instantToLong(entity.publishDate)
        if (_tmpPublishDate == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpPublishDate)
        }
        val _tmpLastUpdated: Long? = BeritaTypeConverter.instantToLong(entity.lastUpdated)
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
        // This JSON text is stored exactly as held on the entity; nothing here parses or checks
        // it.
        val _tmpSponsorsJson: String? = entity.sponsorsJson
        if (_tmpSponsorsJson == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpSponsorsJson)
        }
        // Each string list is flattened to one text value by the converter. A null result is
        // stored as NULL, which a reader cannot tell apart from a missing list.
        val _tmpAuthorIds: String? = BeritaTypeConverter.stringListToString(entity.authorIds)
        if (_tmpAuthorIds == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpAuthorIds)
        }
        val _tmpCategoryIds: String? = BeritaTypeConverter.stringListToString(entity.categoryIds)
        if (_tmpCategoryIds == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpCategoryIds)
        }
        val _tmpTopicIds: String? = BeritaTypeConverter.stringListToString(entity.topicIds)
        if (_tmpTopicIds == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpTopicIds)
        }
        // Stored under the `content` column even though the property is contentJson; the column
        // name in the query is what counts.
        val _tmpContent: String? = entity.contentJson
        if (_tmpContent == null) {
            statement.bindNull(16)
        } else {
            statement.bindText(16, _tmpContent)
        }
        val _tmpFlag: String? = entity.flag
        if (_tmpFlag == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _tmpFlag)
        }
        val _tmpSelriTiaSource: String? = entity.selriTiaSource
        if (_tmpSelriTiaSource == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _tmpSelriTiaSource)
        }
        // Each hero object is serialised to text by its own converter, so reading it back depends
        // on the matching converter format.
        val _tmpHeroVideo: String? = BeritaTypeConverter.heroVideoEntityToString(entity.heroVideo)
        if (_tmpHeroVideo == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _tmpHeroVideo)
        }
        val _tmpHeroGallery: String? = BeritaTypeConverter.heroGalleryEntityToString(entity.heroGallery)
        if (_tmpHeroGallery == null) {
            statement.bindNull(20)
        } else {
            statement.bindText(20, _tmpHeroGallery)
        }
        val _tmpHeroImage: String? = BeritaTypeConverter.heroImageEntityToString(entity.heroImage)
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
        val _tmpMobileWidgetIds: String? = BeritaTypeConverter.stringListToString(entity.mobileWidgetIds)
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
        // Stored under the `component` column, in the same way as contentJson above.
        val _tmpComponent: String? = entity.componentJson
        if (_tmpComponent == null) {
            statement.bindNull(29)
        } else {
            statement.bindText(29, _tmpComponent)
        }
        val _tmpStringPublishDate: String? = entity.stringPublishDate
        if (_tmpStringPublishDate == null) {
            statement.bindNull(30)
        } else {
            statement.bindText(30, _tmpStringPublishDate)
        }
        // The Int is widened to Long because d takes a long. For example, 125 seconds is stored as
        // 125.
        val _tmpDuration: Int? = entity.durationInSeconds
        if (_tmpDuration == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, _tmpDuration.toLong())
        }
        // Programme, audio info, program info, season and author details are all turned into text
        // by their converters before binding.
        val _tmpProgramme: String? = BeritaTypeConverter.programmeEntityToString(entity.programme)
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
        // radio_station holds a list, flattened like the id lists above.
        val _tmpRadioStation: String? = BeritaTypeConverter.stringListToString(entity.radioStation)
        if (_tmpRadioStation == null) {
            statement.bindNull(35)
        } else {
            statement.bindText(35, _tmpRadioStation)
        }
        val _tmpAudioInfo: String? = BeritaTypeConverter.audioInfoToString(entity.audioInfo)
        if (_tmpAudioInfo == null) {
            statement.bindNull(36)
        } else {
            statement.bindText(36, _tmpAudioInfo)
        }
        val _tmpProgramInfo: String? = BeritaTypeConverter.programInfoToString(entity.programInfo)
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
        // Booleans are stored as 1/0
        val _tmpNoadValue: Boolean? = entity.noad
        val _tmpNoad: Int? = if (_tmpNoadValue == null) {
            null
        } else {
            if (_tmpNoadValue) {
                1
            } else {
                0
            }
        }
        if (_tmpNoad == null) {
            statement.bindNull(43)
        } else {
            statement.bindLong(43, _tmpNoad.toLong())
        }
        val _tmpPrgadsValue: Boolean? = entity.prgads
        val _tmpPrgads: Int? = if (_tmpPrgadsValue == null) {
            null
        } else {
            if (_tmpPrgadsValue) {
                1
            } else {
                0
            }
        }
        if (_tmpPrgads == null) {
            statement.bindNull(44)
        } else {
            statement.bindLong(44, _tmpPrgads.toLong())
        }
        val _tmpAuthorDetail: String? = BeritaTypeConverter.authorDetailsToString(entity.authorDetail)
        if (_tmpAuthorDetail == null) {
            statement.bindNull(45)
        } else {
            statement.bindText(45, _tmpAuthorDetail)
        }
        // Stored as an integer, unlike most other fields in this table, which are text.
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
        // Read time and the hide-timestamp field are kept as plain text, not numbers or instants.
        val _tmpReadTime: String? = entity.readTime
        if (_tmpReadTime == null) {
            statement.bindNull(48)
        } else {
            statement.bindText(48, _tmpReadTime)
        }
        val _tmpFieldHideTimestamp: String? = entity.fieldHideTimestamp
        if (_tmpFieldHideTimestamp == null) {
            statement.bindNull(49)
        } else {
            statement.bindText(49, _tmpFieldHideTimestamp)
        }
    }
}
