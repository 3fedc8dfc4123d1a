/*
 * Carries author details that Gson decodes from JSON keys such as image_url and media_image; url
 * is the only property declared non-null.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class AuthorDetailResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("url")
    val url: String,
    @SerializedName("media_image")
    val mediaImage: String?
)
