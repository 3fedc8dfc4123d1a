/*
 * Holds three nullable fields that Gson fills from the JSON keys contentId, mediaId and cp.
 */
package com.obveren.content.model.analytics

import com.google.gson.annotations.SerializedName

data class GFK(
    @SerializedName("contentId") var contentId: String?,
    @SerializedName("mediaId") var mediaId: String?,
    @SerializedName("cp") var cpMap: HashMap<String, String>?
)
