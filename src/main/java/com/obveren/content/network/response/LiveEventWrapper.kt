/*
 * Gson wrapper whose optional data field holds the live event payload.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class LiveEventWrapper(
    @SerializedName("data") val data: LiveEventDataResponse? = null
)
