/*
 * Describes the JSON shape of a breaking-news item for Gson, mapping each snake-case key onto a
 * Kotlin property; nested classes hold the schedule window, the linked story and that story's hero
 * media.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Only uuid has no default and a non-null type; every other field is nullable and defaults to
 * null.
 */
data class BreakingNewsResponse(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("field_label")
    val label: String? = null,
    @SerializedName("field_headline")
    val headline: String? = null,
    @SerializedName("field_link_story")
    val storyId: String? = null,
    @SerializedName("field_disable_breaking_news")
    val disable: Boolean? = null,
    @SerializedName("field_schedule_date")
    val scheduleDate: ScheduleDateResponse? = null,
    @SerializedName("changed")
    val changed: String? = null,
    @SerializedName("link_story")
    val linkStory: LinkStoryResponse? = null
) {
    /**
     * Maps value to start and end_value to end, kept as raw strings with no date parsing here.
     */
    data class ScheduleDateResponse(
        @SerializedName("value")
        val start: String? = null,
        @SerializedName("end_value")
        val end: String? = null,
    )

    /**
     * The uid key is read into the property named start, beside bundle and heroMedia.
     */
    data class LinkStoryResponse(
        @SerializedName("bundle")
        val bundle: String? = null,
        @SerializedName("uid")
        val start: String? = null,
        @SerializedName("hero_media")
        val heroMedia: HeroMedia?= null,
    )

    /**
     * The media_image key is read into image, next to name and thumbnail.
     */
    data class HeroMedia(
        @SerializedName("name")
        val name: String? =null,
        @SerializedName("thumbnail")
        val thumbnail: String? =null,
        @SerializedName("media_image")
        val image: String? = null,

    )
}
