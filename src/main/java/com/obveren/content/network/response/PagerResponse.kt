/*
 * Maps the pagination block of a JSON list response, renaming its snake_case keys to Kotlin
 * properties.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class PagerResponse(
    @SerializedName("count")
    val totalItems: Int,
    @SerializedName("pages")
    val pagesCount: Int,
    @SerializedName("items_per_page")
    val itemsPerPage: Int,
    @SerializedName("current_page")
    val page: Int
)
