/*
 * Gson model for a search suggestion: the query, its objectID and a highlight result read from
 * _highlightResult.query.value. Every field is nullable and defaults to null.
 */
package com.obveren.search.response

import com.google.gson.annotations.SerializedName

data class SuggestionResponse(
    @SerializedName("query")
    val query: String? = null,
    @SerializedName("objectID")
    val objectID: String? = null,
    @SerializedName("_highlightResult")
    val highlightResult: HighlightResultResponse? = null
) {
    data class HighlightResultResponse(
        @SerializedName("query")
        val query: QueryResponse? = null
    ) {
        data class QueryResponse(
            @SerializedName("value")
            val value: String? = null
        )
    }
}
