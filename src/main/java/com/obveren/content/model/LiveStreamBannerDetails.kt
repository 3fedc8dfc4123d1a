/*
 * Describes one live stream banner. Every field defaults to null except nearestTimestamp and
 * countries, which callers must pass.
 */
package com.obveren.content.model

data class LiveStreamBannerDetails(
    val name: String? = null,
    val thumbnailUrl: String? = null,
    val startDateTime:String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val nearestTimestamp: Pair<Boolean, Pair<Long, Long>?>,
    val nid: String? = null,
    val countries: String?,
)
