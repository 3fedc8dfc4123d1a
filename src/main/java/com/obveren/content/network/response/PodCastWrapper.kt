/*
 * Maps a page of podcast items: the results array plus its pager metadata.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class PodCastWrapper(
    @SerializedName("results")
    val data: List<PodCastResponse>?,
    @SerializedName("pager")
    val pager: PagerResponse?
)
