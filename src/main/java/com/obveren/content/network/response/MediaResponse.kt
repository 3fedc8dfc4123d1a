/*
 * Gson model of one media item with image, thumbnail and caption details.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a JSON key that is absent reads as null.
 */
class MediaResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("media_image") val mediaImageUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("thumbnail") val thumbnailUrl: String? = null,
    @SerializedName("image_caption") val imageCaption: String? = null,
)
