/*
 * Holds the fields that describe one program's detail page, including its authors, components and
 * optional audio info; AudioInfo adds a duration string built from its seconds value.
 */
package com.obveren.content.model

import com.obveren.util.formatDurationMinutes

data class ProgramDetails(
    val id: String,
    val uuid: String?,
    val title: String?,
    val brief: String?,
    val url: String?,
    val releaseDate: String?,
    val isRiaOrWarna: Boolean,
    val thumbnailUrl: String?,
    val authors: List<Author>,
    val components: List<Component>,
    val audioInfo: AudioInfo?,
    val programName: String?,
    val radioStation: List<String>?,
    val seasonId: String?,
    val noad: Boolean?,
    val prgads: Boolean?,
    val scheduleDate:String?,
    val programid:String?
) {
    data class AudioInfo(
        val id: String?, val url: String?,
        val durationInSeconds: Int?,
        val applePodcastUrl: String?
    ) {
        /**
         * Computed again on each read rather than stored, by passing durationInSeconds, which may
         * be null, to formatDurationMinutes.
         */
        val duration: String?
            get() = formatDurationMinutes(durationInSeconds)
    }
}
