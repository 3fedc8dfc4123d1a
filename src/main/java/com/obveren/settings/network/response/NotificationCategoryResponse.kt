/*
 * Gson model of a notification category, with "tid" read into id and an optional name.
 */
package com.obveren.settings.network.response

import com.google.gson.annotations.SerializedName

data class NotificationCategoryResponse(
    @SerializedName("tid") val id: String,
    @SerializedName("name") val name: String?
)
