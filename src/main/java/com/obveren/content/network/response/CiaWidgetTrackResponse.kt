package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * Response returned after tracking a widget
 */
data class CiaWidgetTrackResponse(
    @SerializedName("success")
    val success: Boolean = false
)
