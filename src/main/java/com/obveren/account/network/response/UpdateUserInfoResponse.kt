/*
 * Gson model of an update result, where a missing message parses as "" and a missing status as 0.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoResponse(
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Int = 0
)
