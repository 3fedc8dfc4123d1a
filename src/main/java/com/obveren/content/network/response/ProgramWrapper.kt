package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

/**
 * One page of programmes from term-lists; either the list or the pager may be absent.
 */
data class ProgramWrapper(
    @SerializedName("results")
    val data: List<ProgramStoryResponse?>?,
    @SerializedName("pager")
    val pager: PagerResponse?
)
