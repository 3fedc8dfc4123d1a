/*
 * Describes an author record decoded from JSON by Gson, where keys such as title, image and
 * accounts fill differently named properties; only nid and uuid are declared non-null, and the
 * rest default to null when absent.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

class AuthorResponse(
    @SerializedName("nid")
    val nid: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("title")
    val authorName: String? = null,
    @SerializedName("image")
    val heroMedia: MediaResponse? = null,
    @SerializedName("lastupdated")
    val lastUpdated: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("accounts")
    val socialAccounts: List<SocialAccountResponse>? = null,
) {

    /**
     * Each entry pairs a social network label with its link, and either may be missing.
     */
    class SocialAccountResponse(
        @SerializedName("social")
        val social: String? = null,
        @SerializedName("link")
        val link: String? = null
    )
}
