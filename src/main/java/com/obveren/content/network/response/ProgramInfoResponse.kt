package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * The programme an audio item belongs to, stored as StoryEntity.ProgramInfoEntity.
 */
data class ProgramInfoResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("hero_image")
    val image: MediaResponse? = null,
    @SerializedName("name")
    val name: String? = null
)
