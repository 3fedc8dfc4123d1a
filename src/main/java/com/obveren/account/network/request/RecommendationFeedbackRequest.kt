/*
 * Gson request body that reports a feedback signal on a content item. meid and signal are
 * required, while site and contentId may be null.
 */
package com.obveren.account.network.request

import com.google.gson.annotations.SerializedName

data class RecommendationFeedbackRequest(
    @SerializedName("meid") val meid: String,
    @SerializedName("site") val site: String?,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("signal") val signal: String
)
