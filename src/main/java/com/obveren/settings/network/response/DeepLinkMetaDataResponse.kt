/*
 * Gson model for deep link metadata; DeeplinkRepository maps type and isWatchProgram to a
 * DeepLinkType and passes on id.
 */
package com.obveren.settings.network.response

import com.google.gson.annotations.SerializedName

data class DeepLinkMetaDataResponse(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("absolute_path")
    val absolutePath: String? = null,

    @SerializedName("watch_program")
    val isWatchProgram: Boolean? = false,
)
