/*
 * Wraps a parsed reply: a response code, a message and the reward summary found under the JSON key
 * "user", each keeping its default when absent.
 */
package com.obveren.account.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserMeRewards(
    @Expose
    @SerializedName("responseCode")
    val responseCode : Int = 0,
    @Expose
    @SerializedName("responseMessage")
    val responseMessage : String? = null,
    @Expose
    @SerializedName("user")
    val userReward : UserReward? = null
)
