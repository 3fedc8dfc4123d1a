/*
 * Gson model of followed interests, where the emptyList default applies only when the key is
 * absent and an explicit null still yields null.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.SerializedName

data class FollowedTopicsResponse(
    @SerializedName("Interests") val interests: List<String>? = emptyList()
)
