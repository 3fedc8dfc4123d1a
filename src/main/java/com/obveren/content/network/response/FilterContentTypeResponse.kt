/*
 * Gson-mapped content-type entry pairing a JSON id with its title.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class FilterContentTypeResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
)
