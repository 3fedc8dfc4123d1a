/*
 * Describes the JSON form of one article for Gson, where each property's @SerializedName gives the
 * key it is read from. ArticleResponse holds the top-level fields and lists of the nested types:
 * categories, flags, topics, bylines, sponsors and body blocks. Each ContentResponse block carries
 * its own media, video, podcast, attachment and view-more objects, so the whole tree is filled in
 * a single parse. Nearly every property is nullable, so readers of these objects must handle
 * absent keys. The ContentType and FormatType constants sit beside ContentResponse as grouped
 * string values.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default (programme, episodeNumber, episodeTitle, seasonNumber,
 * contentOrigin, selriTiaToken, seasonResponse, contentOriginId, scheduleDate), so Kotlin
 * generates no zero-argument constructor and Kotlin callers must pass them. heroMedia is read from
 * "image" or "hero_image", and categories from "category" or "categories"; Gson writes only the
 * first name. Unlike the data classes here, this is a plain class, so == compares references.
 */
class ArticleResponse(
    @SerializedName("nid") val nid: String? = null,
    @SerializedName("tid") val tid: String? = null,
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("publishdate") val publishDate: String? = null,
    @SerializedName("lastupdated") val lastUpdated: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName(value = "image", alternate = ["hero_image"]) val heroMedia: MediaResponse? = null,
    @SerializedName("image_caption") val heroCaption: String? = null,
    @SerializedName("brief") val brief: String? = null,
    @SerializedName(value = "category", alternate = ["categories"]) val categories: List<CategoryResponse>? = null,
    @SerializedName("flags") val flags: List<FlagResponse>? = null,
    @SerializedName("flag") val flag: String? = null,
    @SerializedName("topics") val topics: List<TopicResponse>? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("byline") val byline: List<String>? = null,
    @SerializedName("byline_detail") val bylineDetail: List<BylineResponse>? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("sponsor_text") val sponsorText: String? = null,
    @SerializedName("sponsor") val sponsors: List<SponsorResponse>? = null,
    @SerializedName("tldr") val tldr: String? = null,
    @SerializedName("content") val contents: List<ContentResponse>? = null,
    @SerializedName("show_as_web_view") val microSite:Boolean? = false,
    @SerializedName("hero_video") val heroVideo: HeroVideoResponse? = null,
    @SerializedName("hero_gallery") val heroGallery: HeroGalleryResponse? = null,
    @SerializedName("components") val componentResponses: List<ComponentResponse>? = listOf(),
    @SerializedName("programme") val programme: ProgrammeResponse?,
    @SerializedName("episodenumber") val episodeNumber: String?,
    @SerializedName("episodetitle") val episodeTitle: String?,
    @SerializedName("seasonnumber") val seasonNumber: String?,
    @SerializedName("content_origin") val contentOrigin: String?,
    @SerializedName("24lb_token") val selriTiaToken: String?,
    @SerializedName("season") val seasonResponse: SeasonResponse?,
    @SerializedName("content_origin_id") val contentOriginId: String?,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("noAd") val noad: Boolean? = false,
    @SerializedName("schedule_date") val scheduleDate: String?,
    @SerializedName("prgads") val prgads:Boolean = false,
    @SerializedName("related_article") val relatedArticles: List<String>? = null,
    @SerializedName("node_read_time") val readTime: String? = null,
    @SerializedName("fast") val fast: StoryResponse.FastResponse? =null
) {
    // As a data class, two bylines with the same id, title, url and authorImage are equal. copy()
    // and a readable toString() come for free. authorImage is read from "hero_media", not "image".
    data class BylineResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("hero_media") val authorImage: MediaResponse? = null
    ){}
    // id is declared non-null, and name, link and englishName have no default, so all four must be
    // supplied when built in Kotlin. As a plain class, equality is by reference, so de-duplicating
    // categories needs an explicit comparison such as on id.
    class CategoryResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("uuid") val uuid: String? = null,
        @SerializedName("landing_page") val landingPage: String? = null,
        @SerializedName("english_name") val englishName: String?
    )

    // Same key layout as the first three CategoryResponse fields, with id again the only
    // non-nullable one.
    class FlagResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("link") val link: String?
    )

    // One block of article body. body is a var, the only mutable property in this file, so it can
    // be rewritten after parsing. bundle and attachments (key "file") have no default and are
    // required in Kotlin. "image" yields a list of MediaResponse, while "media" yields a single
    // one. "source" lands in selriTiaSource.
    class ContentResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("bundle") val bundle: String?,
        @SerializedName("body") var body: String? = null,
        @SerializedName("text_format") val textFormat: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("caption") val caption: String? = null,
        @SerializedName("media_items") val medias: List<MediaResponse>? = null,
        @SerializedName("image") val images : List<MediaResponse>? = null,
        @SerializedName("article") val articles : List<String>? = null,
        @SerializedName("quote") val quote: String? = null,
        @SerializedName("script") val script: String? = null,
        @SerializedName("social_media") val socialMedia: String? = null,
        @SerializedName("media") val media: MediaResponse? = null,
        @SerializedName("file") val attachments: List<AttachmentResponse>,
        @SerializedName("hero_media_mobile") val spotlightImage: MediaResponse? = null,
        @SerializedName("view_more") val viewMore: ViewMoreResponse? = null,
        @SerializedName("podcast") val podcasts : List<PodCastContentResponse>? = null,
        @SerializedName("video") val video : VideoContentResponse? = null,
        @SerializedName("source") val selriTiaSource: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("newsletter_image") val newsletterImage:String? = null,
        @SerializedName("placeholder") val placeHolder:String? = null,
        @SerializedName("sub_description") val subDescription: String? = null,
        @SerializedName("subscription_type") val subscriptionType: String? = null
    ){
        // durationInSec keeps the duration as a String, so any arithmetic needs parsing first. url
        // is read from the "video_url_mp4_tv" key. embedVideo reuses
        // HeroVideoResponse.EmbedVideoResponse, so the same embed shape parses identically here
        // and in the hero video.
        class VideoContentResponse(
            @SerializedName("description") val description: String?,
            @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
            @SerializedName("duration") val durationInSec: String? = null,
            @SerializedName("video_url_mp4_tv") val url: String? = null,
            @SerializedName("start_time") val startTime: String?,
            @SerializedName("end_time") val endTime: String?,
            @SerializedName("show_countdown") val showCountdown: Boolean? = false,
            @SerializedName("brightcove_id") val brightcoveId: String?,
            @SerializedName("id") val id: String?,
            @SerializedName("image") val image: Image?,
            @SerializedName("brightcove_account") val brightcoveAccount: String? = null,
            @SerializedName("brightcove_player") val player: String? = null,
            @SerializedName("embed_video") val embedVideo: HeroVideoResponse.EmbedVideoResponse?
        )
        // Every field defaults to null, so this class alone in ContentResponse gets a
        // zero-argument constructor. image comes from "imageurl" as a plain string rather than a
        // MediaResponse.
        class PodCastContentResponse(
            @SerializedName("audio_url")val audioUrl :String? = null,
            @SerializedName("name")val name :String? = null,
            @SerializedName("imageurl")val image :String? = null,
        )
        // Similar to HeroVideoResponse.ImageResponse, but carries "created" instead of
        // "description" and sets no defaults. The two types are therefore not interchangeable.
        class Image(
            @SerializedName("title") val title: String?,
            @SerializedName("url") val url: String?,
            @SerializedName("created") val created: String?,
            @SerializedName("media_image") val mediaImage: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("thumbnail") val thumbnail: String?
        )
        // A link-like target with its url, display text, id and type, all optional.
        class ViewMoreResponse(
            @SerializedName("url") val url: String? = null,
            @SerializedName("text") val text: String? = null,
            @SerializedName("id") val id: String? = null,
            @SerializedName("type") val type: String? = null
        )

        // Each attachment wraps its file under "media_file". A URL is reached as
        // attachments[i].file?.url, and either level may be null.
        class AttachmentResponse(
            @SerializedName("media_file") val file: FileResponse? = null
        ) {
            class FileResponse(
                @SerializedName("url") val url: String? = null
            )
        }

        // An annotation class used only as a namespace for compile-time string constants, so they
        // can appear in when branches and annotation arguments. Several values differ from their
        // names: ATTACHMENT is "attachments", LIVE_BLOG is "selritia", RELATED_ARTICLE is
        // "referenced_card". Matching must therefore use the constant, never the name.
        annotation class ContentType {
            companion object {
                const val IMAGE = "image"
                const val TEXT = "text"
                const val QUOTE = "quote"
                const val SOCIAL_MEDIA = "social_media"
                const val GALLERY = "gallery"
                const val ATTACHMENT = "attachments"
                const val SPOTLIGHT = "spotlight"
                const val PODCAST = "podcast"
                const val EMBED = "embed"
                const val LIVE_BLOG = "selritia"
                const val SUBSCRIPTION = "subscription"
                const val UNSPECIFIED = "unspecified"
                const val NEWSLETTER_SUBSCRIPTION = "newsletter_subscription"
                const val CONTEXT_SNIPPET = "context_snippet"
                const val RELATED_ARTICLE =  "referenced_card"
                const val VIDEO="video"
            }
        }

        // Holds two more string constants in the same namespace pattern as ContentType.
        annotation class FormatType {
            companion object {
                const val FULL_HTML = "full_html"
                const val BASIC_HTML = "basic_html"
            }
        }
    }

    // id is non-null with no default. The other fields are nullable but also have no default, so
    // all five must be passed when built in Kotlin.
    data class ProgrammeResponse(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?,
        @SerializedName("about_show") val aboutShow: String?,
        @SerializedName("brief") val brief: String?,
        @SerializedName("uuid") val uuid: String?
    )

    // Each sponsor pairs an optional link and an optional logo with a name. Because it is a data
    // class, identical sponsors compare equal.
    data class SponsorResponse(
        @SerializedName("link") val link: Link? = null,
        @SerializedName("logo") val logo: Logo? = null,
        @SerializedName("name") val name: String? = null
    ) {
        data class Link(
            @SerializedName("url") val url: String? = null,
            @SerializedName("text") val text: String? = null
        )

        /**
         * The logo's url is read from the "media_image" key.
         */
        data class Logo(
            @SerializedName("media_image") val url: String? = null
        )

    }

    // Holds several alternative stream URLs (DASH, HLS, MP4, MP4 for TV) plus player identifiers,
    // and any of them may be missing. startTime, endTime, embedVideo, embedVideoLink, embedVideoId
    // and embedData have no default and must be passed in Kotlin. embedData and
    // EmbedVideoResponse.mediaVideoEmbedField both read "media_video_embed_field", one at this
    // level and one inside "embed_video".
    data class HeroVideoResponse(
        @SerializedName("bundle") val bundle: String? = null,
        @SerializedName("brightcove_id") val brightcoveId: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("duration") val duration: String? = null,
        @SerializedName("image") val image: ImageResponse? = null,
        @SerializedName("master_reference_key") val masterReferenceKey: String? = null,
        @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
        @SerializedName("video_house_id") val videoHouseId: String? = null,
        @SerializedName("video_tags") val videoTags: List<String>? = null,
        @SerializedName("video_url_dash") val videoUrlDash: String? = null,
        @SerializedName("video_url_hls") val videoUrlHls: String? = null,
        @SerializedName("video_url_mp4") val videoUrlMp4: String? = null,
        @SerializedName("video_url_mp4_tv") val videoUrlMp4Tv: String? = null,
        @SerializedName("youtube_syndication") val youtubeSyndication: String? = null,
        @SerializedName("brightcove_account") val brightcoveAccount: String? = null,
        @SerializedName("brightcove_player") val player: String? = null,
        @SerializedName("media_id") val mediaid: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("start_time") val startTime: String?,
        @SerializedName("end_time") val endTime: String?,
        @SerializedName("show_countdown") val showCountdown: Boolean? = false,
        @SerializedName("embed_video") val embedVideo: EmbedVideoResponse?,
        @SerializedName("embed_video_status") val embedVideoStatus: Boolean? = false,
        @SerializedName("embed_video_link") val embedVideoLink: String?,
        @SerializedName("embed_video_id") val embedVideoId: String?,
        @SerializedName("media_video_embed_field") val embedData: String?,

        ) {

        // Every field defaults to null, so an empty JSON object maps to an instance with all
        // fields null.
        data class EmbedVideoResponse(
            @SerializedName("id") val id: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("bundle") val bundle: String? = null,
            @SerializedName("media_video_embed_field") val mediaVideoEmbedField: String? = null
        )

        // Image metadata for the hero video, with media_image and thumbnail held as plain strings.
        data class ImageResponse(
            @SerializedName("title") val title: String? = null,
            @SerializedName("url") val url: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("media_image") val mediaImage: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("thumbnail") val thumbnail: String? = null
        )


    }

    // A null mediaItems means the key was absent. An empty list means the gallery was sent with no
    // items.
    data class HeroGalleryResponse(
        @SerializedName("media_items") val mediaItems: List<MediaItemResponse>? = null
    ) {
        /**
         * brightcoveId and id have no default and must be passed in Kotlin. The remaining fields
         * default to null.
         */
        data class MediaItemResponse(
            @SerializedName("media_image") val mediaImage: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("thumbnail") val thumbnail: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("brightcove_id") val brightcoveId: String?,
            @SerializedName("id") val id: String?,
            @SerializedName("brightcove_account") val brightcoveAccount: String? = null,
            @SerializedName("brightcove_player") val player: String? = null
        )
    }

    // Matches CategoryResponse's keys minus english_name, but here id is nullable. Code moving
    // data between the two types must handle that null id.
    class TopicResponse(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("uuid") val uuid: String? = null,
        @SerializedName("landing_page") val landingPage: String? = null
    )
}
