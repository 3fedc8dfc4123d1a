/*
 * Video close event carrying media identity, duration, type, current position, a string map and a
 * mutable path.
 */
package com.obveren.analytics.domain

class VideoCloseEvent(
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
