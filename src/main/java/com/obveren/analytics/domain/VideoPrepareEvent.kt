/*
 * Holds one video's media details and playback position as a VideoEvent; path is the only
 * reassignable property.
 */
package com.obveren.analytics.domain

import java.util.HashMap

/**
 * cpMap defaults to a fresh empty map for each instance.
 */
class VideoPrepareEvent(
    override val mediaId: Long,
    override val title: String,
    override val videoUrl: String?,
    override val publishedDate: String?,
    override val duration: Int,
    override val type: VideoType,
    override val embeddedCode: String?,
    override val masterReferenceId: String?,
    override val currentPosition: Int,
    override val cpMap: HashMap<String, String> = HashMap(),
    override var path: String,
) : VideoEvent
