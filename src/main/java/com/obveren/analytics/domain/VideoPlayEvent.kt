/*
 * Video play event with the same fields as the close and end events.
 */
package com.obveren.analytics.domain

class VideoPlayEvent(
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
    override var path: String
) : VideoEvent
