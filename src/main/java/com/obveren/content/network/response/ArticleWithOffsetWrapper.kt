/*
 * Outer Gson envelope; data stays null when the JSON has no result key.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

class ArticleWithOffsetWrapper(
    @SerializedName("result") val data: ArticleWithOffsetResponse? = null,
)
