/*
 * Gson fills a season's id, type and name from JSON; a missing key leaves null.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class SeasonResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("name") val name: String?,
)
