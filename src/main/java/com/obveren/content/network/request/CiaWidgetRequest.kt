/*
 * Request body for a widget call: an id plus a nested context, which Gson writes under the
 * snake_case keys named in each annotation.
 */
package com.obveren.content.network.request

import com.google.gson.annotations.SerializedName

data class CiaWidgetRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("context")
    val context: WidgetContext
) {
    /**
     * The context carries meid, site and url, plus a nullable contentId; under Gson's default
     * settings a null contentId is left out of the JSON.
     */
    data class WidgetContext(
        @SerializedName("meid")
        val meid: String,
        @SerializedName("site")
        val site: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("content_id")
        val contentId: String?,
    )
}
