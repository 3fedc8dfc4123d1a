/*
 * Room fills this projection from a query result over story columns rather than from a table of
 * its own. Each @ColumnInfo name must match a column the query selects. The @Embedded fields pull
 * in column groups shaped by StoryEntity's nested types, and the author group's columns are read
 * with the "author_" prefix. Columns of non-primitive types, such as Instant and HeroVideoEntity,
 * rely on Room type converters to be read.
 */
package com.obveren.content.db.partial_entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.obveren.content.db.entity.StoryEntity
import org.threeten.bp.Instant

/**
 * Only id is non-null, so every other column may be absent or null in a row. Several properties
 * read differently named columns, such as relatedStoryType from fa_bureau_num and
 * stringPublishDate from date, so queries must use the column names.
 */
data class StoryLandingInfoEntity(

    @ColumnInfo("id")
    val id: String,
    @ColumnInfo("article_category")
    val category: String?,
    @ColumnInfo("title")
    val title: String?,
    @ColumnInfo("last_updated")
    val lastUpdated: Instant?,
    @ColumnInfo("landing_image_url")
    val imageUrl: String?,
    @ColumnInfo("url")
    val url: String?,
    @ColumnInfo("flag")
    val flag: String?,
    @ColumnInfo("source")
    val selriTiaSource: String?,
    @ColumnInfo("hero_video")
    val heroVideo: StoryEntity.HeroVideoEntity?,


    @ColumnInfo("nid")
    val nid: String?,
    @ColumnInfo("tid")
    val tid: String?,
    @ColumnInfo("uuid")
    val uuid: String?,
    @ColumnInfo("description")
    val description: String?,
    @ColumnInfo("type")
    val type: String?,
    @ColumnInfo("date")
    val stringPublishDate: String?,
    @ColumnInfo("duration")
    val durationInSeconds: Int?,
    @ColumnInfo("landing_page")
    val landingPage: String?,
    @ColumnInfo("video_program_title")
    val videoProgramTitle: String?,

    @ColumnInfo("content_origin")
    val contentOrigin: String? = null,
    @Embedded
    val season: StoryEntity.SeasonEntity?,
    @ColumnInfo("content_origin_id")
    val contentOriginId: String?,
    @ColumnInfo("media_type")
    val mediaType: String?,
    @ColumnInfo("schedule_date")
    val scheduleDate: String?,

    @ColumnInfo("noad")
    val noad: Boolean?,
    @ColumnInfo("prgads")
    val prgads: Boolean?,

    @Embedded(prefix = "author_")
    val authorDetail: StoryEntity.AuthorDetailEntity?,
    @ColumnInfo("fa_bureau_num")
    val relatedStoryType: Int?,
    @ColumnInfo("englishCategory")
    val englishCategory: String?,

    @ColumnInfo("field_hide_timestamp")
    val fieldHideTimestamp: String?
)
