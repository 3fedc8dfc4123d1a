/*
 * Reports a photo view in the VideoEvent shape, adding previous page name and parent info; path
 * stays mutable.
 */
package com.obveren.analytics.domain

class PhotoViewEvent(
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
    val previousPageName: String,
    val parentInfo: String,
    override var path: String
) : VideoEvent
