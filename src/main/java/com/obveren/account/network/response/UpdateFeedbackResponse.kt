package com.obveren.account.network.response

import com.google.gson.annotations.SerializedName

/**
 * The recommendation server's answer to a feedback post; success tells whether it was taken.
 */
data class UpdateFeedbackResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
