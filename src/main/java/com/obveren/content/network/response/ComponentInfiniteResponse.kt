/*
 * Wraps a reply whose result key holds a bare StoryResponse list, empty when absent.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class ComponentInfiniteResponse (
    @SerializedName("result")
    val result: List<StoryResponse> = emptyList()
)
