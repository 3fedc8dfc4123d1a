/*
 * Holds one video's media details and stopping position as a VideoEvent; path is the only
 * reassignable property.
 */
package com.obveren.analytics.domain

import java.util.HashMap

/**
 * currentPosition comes before masterReferenceId here, the reverse of VideoPrepareEvent, so
 * positional arguments differ.
 */
class VideoStopEvent(
    override val mediaId: Long,
    override val title: String,
    override val videoUrl: String?,
    override val publishedDate: String?,
    override val duration: Int,
    override val type: VideoType,
    override val embeddedCode: String?,
    override val currentPosition: Int,
    override val masterReferenceId: String?,
    override val cpMap: HashMap<String, String> = HashMap(),
    override var path: String,
) : VideoEvent
