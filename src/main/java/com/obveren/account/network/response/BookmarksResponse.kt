/*
 * Gson model of a bookmark list under the "BookMarks" key. Each entry holds a value string and an
 * optional timestamp.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.SerializedName

data class BookmarksResponse(
    @SerializedName("BookMarks") val bookmarks: List<Bookmark>?
) {
    data class Bookmark(
        @SerializedName("value") val value: String,
        @SerializedName("timestamp") val timestamp: String? = null,
    )
}
