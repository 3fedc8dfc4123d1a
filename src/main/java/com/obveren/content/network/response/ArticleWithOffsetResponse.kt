/*
 * Gson model of one page of articles read from the data key, alongside integer offset and fallback
 * values.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

class ArticleWithOffsetResponse(
    @SerializedName("offset") val offset: Int,
    @SerializedName("fallback") val fallback: Int,
    @SerializedName("data") val article: List<ArticleResponse>,
)
