/*
 * Maps a page of episodes, pairing the results list with its pager block.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeWrapper(
    @SerializedName("results")
    val results: List<PodcastEpisodeResponse>? = null,
    @SerializedName("pager")
    val pager: PagerResponse
)
