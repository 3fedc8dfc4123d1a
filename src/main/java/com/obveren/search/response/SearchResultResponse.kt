/*
 * Describes one search result as Gson reads it, each property bound to its JSON key by
 * @SerializedName rather than by its Kotlin name. Every property is nullable, so a key absent from
 * the response leaves null instead of failing.
 */
package com.obveren.search.response

import com.google.gson.annotations.SerializedName
import com.obveren.search.response.StringList

data class SearchResultResponse(
  @SerializedName("nid")
  val nid: String? = null,
  @SerializedName("term_tid")
  val termTid: String? = null,
  @SerializedName("categories")
  val categories: StringList? = null,
  @SerializedName("type")
  val type: String? = null,
  @SerializedName("term_vid")
  val termVid: String? = null,
  @SerializedName("author")
  val authors: StringList? = null,
  @SerializedName("field_release_date")
  val releaseDate: Long? = null,
  @SerializedName("changed")
  val changedDate: Long? = null,
  @SerializedName("link_absolute")
  val url: String? = null,
  @SerializedName("my_feed")
  val myFeed: StringList? = null,
  @SerializedName("audio_duration")
  val audioDuration: String? = null,
  @SerializedName("video_duration")
  val videoDuration: String? = null,
  @SerializedName("uuid")
  val uuid: String? = null,
  @SerializedName("term_uuid")
  val termUuid: String? = null,
  @SerializedName("hero_image_url")
  val heroImageUrl: String? = null,
  @SerializedName("hero_video_image_url")
  val heroVideoImageUrl: String? = null,
  @SerializedName("hero_gallery_image_url")
  val heroGalleryImageUrl: StringList? = null,
  @SerializedName("term_hero_image_url")
  val termHeroImageUrl: String? = null,
  @SerializedName("title")
  val title: String? = null,
  @SerializedName("term_name")
  val termName: String? = null,
  @SerializedName("landing_page")
  val landingPage: String?,
  @SerializedName("content_origin")
  val contentOrigin: String? = null
)
