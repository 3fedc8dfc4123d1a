/*
 * Combines banner details with a view flag, a countdown timestamp and a stream duration.
 */
package com.obveren.content.model

data class LiveStreamBannerState(
    val bannerDetails: LiveStreamBannerDetails?,
    val canViewLive: Boolean,
    val countdownTimestamp: Long?,
    val streamDuration: Long? = null
)
