/*
 * Gson-mapped page of live events: an optional news list plus a count.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class LiveEventDataResponse(
    @SerializedName("news")val news: List<LiveEventResponse>? = null,
    @SerializedName("count")val count: Int
)
