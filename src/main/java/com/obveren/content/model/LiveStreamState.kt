/*
 * Wraps an optional stream with a view flag, countdown and duration; defaults are null, except
 * canViewLive, which defaults to false.
 */
package com.obveren.content.model

data class LiveStreamState(
    val liveStreamItem: LiveStreamData? = null,
    val canViewLive: Boolean = false,
    val countdownTimestamp: Long? = null,
    val streamDuration: Long? = null
)
