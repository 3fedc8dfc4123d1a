/*
 * Describes one stored story as an immutable data class whose top-level fields are flat values, id
 * lists, JSON text and nested objects, and whose companion object names the story table and each
 * of its columns as string constants. The nested classes model the hero video, gallery, image,
 * author, audio, program, season and programme details. Their @SerializedName annotations bind
 * each property to a snake_case or lowercase JSON key, so Gson reads and writes them under those
 * keys. Every field except id is nullable, so readers must handle null for all of them.
 */
package com.obveren.content.db.entity

import com.obveren.content.network.response.MediaResponse
import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant

/**
 * id is the only non-null property, so a story cannot be built without one. contentOrigin is the
 * only parameter with a default, and season and every later parameter have none, so a call that
 * omits contentOrigin must use named arguments from that point on. sponsorsJson, contentJson and
 * componentJson are plain Strings, so callers that need their structure must parse them.
 * durationInSeconds is an Int here but a String in AudioInfoEntity.
 */
data class StoryEntity(
    val id: String,

    val category: String?,

    val title: String?,

    val brief: String?,

    val publishDate: Instant?,

    val lastUpdated: Instant?,

    val imageUrl: String?,

    val url: String?,

    val tldr: String?,

    val source: String?,

    val sponsorText: String?,

    val sponsorsJson: String?,

    val authorIds: List<String>?,

    val categoryIds: List<String>?,

    val topicIds: List<String>?,

    val contentJson: String?,

    val flag: String?,

    val selriTiaSource: String?,

    val heroVideo: HeroVideoEntity?,

    val heroGallery: HeroGalleryEntity?,

    val heroImage: HeroImageEntity?,

    val heroCaption: String?,

    val mobileWidgetIds: List<String>?,

    val nid: String?,

    val tid: String?,

    val uuid: String?,

    val description: String?,

    val type: String?,

    val componentJson: String?,

    val stringPublishDate: String?,

    val durationInSeconds: Int?,

    val programme: ProgrammeEntity?,

    val landingPage: String?,

    val videoProgramTitle: String?,

    val radioStation: List<String>?,

    val audioInfo: AudioInfoEntity?,

    val programInfo: ProgramInfoEntity?,

    val contentOrigin: String? = null,

    val season: SeasonEntity?,

    val contentOriginId: String?,

    val mediaType: String?,

    val scheduleDate: String?,

    val noad: Boolean?,

    val prgads: Boolean?,

    val authorDetail: AuthorDetailEntity?,

    val relatedStoryType: Int?,

    val englishCategory: String?,

    val readTime: String?,

    val fieldHideTimestamp: String?
) {
    // These are compile-time constants, so they can appear in annotation arguments and in query
    // text. Each value is the snake_case SQL name, which does not always match the property name.
    companion object {
        const val TABLE_NAME = "story"
        const val COL_ID = "id"
        const val COL_CATEGORY = "category"
        const val COL_TITLE = "title"
        const val COL_BRIEF = "brief"
        const val COL_PUBLISH_DATE = "publish_date"
        /**
         * The constant is named for update, but its value is last_updated, which is the name the
         * table uses.
         */
        const val COL_LAST_UPDATE = "last_updated"
        const val COL_IMG_URL = "image_url"
        const val COL_URL = "url"
        const val COL_TLDR = "tldr"
        const val COL_SOURCE = "source"
        const val COL_SPONSOR_TEXT = "sponsor_text"
        /**
         * The value sponsors has no Json suffix, unlike the sponsorsJson property.
         */
        const val COL_SPONSORS = "sponsors"
        const val COL_AUTHOR_IDS = "author_ids"
        const val COL_CATEGORY_IDS = "category_ids"
        const val COL_TOPIC_IDS = "topic_ids"
        const val COL_CONTENT = "content"
        const val COL_FLAG = "flag"
        /**
         * The value live_blog_source does not follow the property name selriTiaSource, so nothing
         * links the two by name.
         */
        const val COL_LIVE_BLOG_SOURCE = "live_blog_source"
        const val COL_HERO_VIDEO = "hero_video"
        const val COL_HERO_GALLERY = "hero_gallery"
        const val COL_HERO_IMAGE = "hero_image"
        const val COL_HERO_CAPTION = "hero_caption"
        const val COL_MOBILE_WIDGET_IDS = "mobile_widget_ids"
        const val COL_NID = "nid"
        const val COL_TID = "tid"
        const val COL_UUID = "uuid"
        const val COL_DESCRIPTION = "description"
        const val COL_TYPE = "type"
        const val COL_COMPONENT = "component"
        const val COL_STRING_PUBLISH_DATE = "string_publish_date"
        const val COL_DURATION = "duration"
        /**
         * The constant name adds EPISODE, but its value is plain programme, the same as the
         * property.
         */
        const val COL_EPISODE_PROGRAMME = "programme"
        const val COL_LANDING_PAGE = "landing_page"
        const val COL_VIDEO_PROGRAM_TITLE = "video_program_title"
        const val COL_RADIO_STATION = "radio_station"
        const val COL_AUDIO_INFO = "audio_info"
        const val COL_PROGRAM_INFO = "program_info"
        const val COL_CONTENT_ORIGIN = "content_origin"
        const val COL_SEASON = "season"
        const val COL_CONTENT_ORIGIN_ID = "content_origin_id"
        const val COL_MEDIA_TYPE = "media_type"
        const val COL_SCHEDULE_DATE = "schedule_date"
        /**
         * The value no_ad splits the word that the property noad keeps whole.
         */
        const val COL_NO_AD = "no_ad"
        const val COL_PRGADS = "prgads"
        const val COL_AUTHOR_DETAIL = "author_detail"
        const val COL_RELATED_STORY_TYPE = "related_story_type"
        const val COL_ENGLISH_CATEGORY = "english_category"
        const val COL_READ_TIME = "read_time"
        const val COL_FIELD_HIDE_TIMESTAMP = "field_hide_timestamp"
    }

    // Four parameters (embedVideoJson, embedVideoLink, embedVideoId and embedData) have no
    // default, so this class has no no-argument constructor. Gson therefore builds it without
    // running Kotlin defaults. A JSON object that lacks show_countdown or embed_video_status
    // leaves those fields null, not false.
    data class HeroVideoEntity(
        @SerializedName("brightcove_id")
        val brightcoveId: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("duration")
        val duration: String? = null,
        @SerializedName("media_image")
        val mediaImage: String? = null,
        @SerializedName("video_url")
        val videoUrl: String? = null,
        @SerializedName("brightcove_account")
        val brightcoveAccount: String? = null,
        @SerializedName("media_id")
        val mediaId: String? = null,
        @SerializedName("caption")
        val caption: String? = null,
        @SerializedName("start_time")
        val startTime: Instant? = null,
        @SerializedName("end_time")
        val endTime: Instant? = null,
        @SerializedName("show_countdown")
        val showCountdown: Boolean? = false,
        @SerializedName("brightcove_player")
        val player: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("video_house_id")
        val houseId: String? = null,
        @SerializedName("master_reference_key")
        val masterReferenceKey: String? = null,
        @SerializedName("embed_video")
        val embedVideoJson: String?,
        @SerializedName("embed_video_status")
        val embedVideoStatus: Boolean? = false,
        @SerializedName("embed_video_link")
        val embedVideoLink: String?,
        @SerializedName("embed_video_id")
        val embedVideoId: String?,
        @SerializedName("media_video_embed_field")
        val embedData: String?
    )

// The default for mediaItems is null, which differs from an empty list, so callers must check for
// both.
data class HeroGalleryEntity(
        @SerializedName("media_items")
        val mediaItems: List<MediaItemEntity>? = null
    ) {
        // The JSON key id fills mediaId, as it does in HeroImageEntity. brightcoveId alone has no
        // default, so Kotlin callers must pass it. Because of this there is no no-argument
        // constructor, and absent keys come out null no matter what the defaults say.
        data class MediaItemEntity(
            @SerializedName("media_image")
            val mediaImage: String? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("thumbnail")
            val thumbnail: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("id")
            val mediaId: String? = null,
            @SerializedName("brightcove_id")
            val brightcoveId: String?,
            @SerializedName("brightcove_account")
            val brightcoveAccount: String? = null,
            @SerializedName("brightcove_player")
            val player: String? = null
        )
    }

    // Every parameter has a default, so Kotlin gives this class a no-argument constructor that
    // Gson can call. The keys id, media_image and thumbnail fill mediaId, mediaImageUrl and
    // thumbnailUrl.
    data class HeroImageEntity(
        @SerializedName("id")
        val mediaId: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("media_image")
        val mediaImageUrl: String? = null,
        @SerializedName("thumbnail")
        val thumbnailUrl: String? = null,
        @SerializedName("image_caption")
        val imageCaption: String? = null
    )

    // No parameter has a default, so Kotlin callers must pass all five, even if they pass null.
    data class AuthorDetailEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("media_image")
        val mediaImage: String?
    )

    // The key imageurl holds a nested HeroImageEntity object, not a URL string, so JSON under that
    // key must be an object. The key durationseconds is read as a String, unlike the outer Int
    // duration.
    data class AudioInfoEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("audio_url")
        val audioUrl: String?,
        @SerializedName("durationseconds")
        val durationInSeconds: String?,
        @SerializedName("embedurl")
        val embedUrl: String?,
        @SerializedName("imageurl")
        val image: HeroImageEntity?,
        @SerializedName("programid")
        val programId: String?,
        @SerializedName("season")
        val season: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("apple_podcast_url")
        val applePodcast: ApplePodcastEntity?
        ) {
        // Both fields are nullable, so a podcast link may arrive without its url or without its
        // text.
        data class ApplePodcastEntity(
            @SerializedName("url")
            val url: String?,
            @SerializedName("text")
            val text: String?
        )
    }

    // The hero_image key maps to MediaResponse from the network response package, unlike the other
    // nested images, which use entity types.
    data class ProgramInfoEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("hero_image")
        val image: MediaResponse?,
        @SerializedName("name")
        val name: String?
    )

    // Three nullable strings under the keys id, type and name. None has a default, so Kotlin
    // callers pass all three.
    data class SeasonEntity(
        @SerializedName("id")
        val id: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("name")
        val name: String?
    )

// episodeNumber and seasonNumber have no @SerializedName. Unless the Gson instance sets a naming
// policy, they are matched by their camelCase property names, while episodeTitle reads the
// lowercase key episodetitle.
data class ProgrammeEntity(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("about_show")
        val aboutShow: String? = null,
        @SerializedName("brief")
        val brief: String? = null,
        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("episodetitle")
        val episodeTitle: String? = null,
        val episodeNumber: String? = null,
        val seasonNumber: String? = null
    )
}
