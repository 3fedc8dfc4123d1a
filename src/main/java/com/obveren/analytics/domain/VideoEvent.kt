/*
 * A video's analytics data: ids, urls, title, duration, current position and a string map. Only
 * path can be reassigned.
 */
package com.obveren.analytics.domain

interface VideoEvent {
    var path: String
    val type: VideoType
    val mediaId: Long
    val masterReferenceId: String?
    val publishedDate: String?
    val videoUrl: String?
    val embeddedCode: String?
    val title: String
    val duration: Int
    val currentPosition: Int
    val cpMap: HashMap<String, String>
}
