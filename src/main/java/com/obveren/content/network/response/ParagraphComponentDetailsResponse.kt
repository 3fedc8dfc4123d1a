/*
 * Maps a JSON reply that nests a result object, its data list and each entry's embed string.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class ParagraphComponentDetailsResponse(
    @SerializedName("result")
    val result: Result?,
) {
    data class Result(
        @SerializedName("data")
        val data: List<EmbedResponse>?
    ) {
        /**
         * Each nested level is nullable.
         */
        data class EmbedResponse(
            @SerializedName("embed")
            val embed: String?
        )
    }
}
