/*
 * Describes a playable item, either a podcast episode or a radio schedule entry, and converts it
 * to and from a MediaMetadataCompat. All radio items share one fixed playbackId, and isPodcast and
 * isRadio tell the two kinds apart by comparing against it. toMetadata writes custom keys next to
 * the standard title, subtitle, description and duration keys, and fromMetadata reads the same
 * keys back.
 */
package com.obveren.model

import android.support.v4.media.MediaMetadataCompat
import java.util.concurrent.TimeUnit

data class MediaPlaybackInfo(
    val playbackId: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val sourceUrl: String?,
    val durationInSeconds: Long?,
    val radioComponentId: String?,
    val radioStation: String? = null
) {
    /**
     * Keys for fields that have no standard metadata key; toMetadata and fromMetadata must use the
     * same names or values are lost on the round trip.
     */
    companion object {
        const val CUSTOM_PLAYBACK_ID = "playback_id"
        const val CUSTOM_SOURCE_URL = "source_url"
        const val CUSTOM_RADIO_COMPONENT_ID = "radio_component_id"

        /**
         * This id marks the kind of item, not one item: every radio entry built by createRadio
         * carries it.
         */
        const val RADIO_SCHEDULE_PLAYBACK_ID = "com.obveren.model.MediaPlaybackInfo.RADIO_SCHEDULE_PLAYBACK_ID"

        fun createPodcast(
            playbackId: String,
            title: String?,
            subtitle: String?,
            description: String?,
            sourceUrl: String?,
            durationInSeconds: Long?
        ) = MediaPlaybackInfo(
            playbackId = playbackId,
            title = title,
            subtitle = subtitle,
            description = description,
            sourceUrl = sourceUrl,
            durationInSeconds = durationInSeconds,
            radioComponentId = null
        )

        /**
         * Radio entries get no source URL and no duration, and their id is always the radio
         * constant.
         */
        fun createRadio(
            title: String?,
            subtitle: String?,
            description: String?,
            componentId: String,
            radioStation: String?
        ) = MediaPlaybackInfo(
            playbackId = RADIO_SCHEDULE_PLAYBACK_ID,
            title = title,
            subtitle = subtitle,
            description = description,
            sourceUrl = null,
            durationInSeconds = null,
            radioComponentId = componentId,
            radioStation = radioStation
        )

        /**
         * Returns null when the bundle has no playback id. radioStation is never read from the
         * bundle, so it keeps its default null.
         */
        fun fromMetadata(bundle: MediaMetadataCompat): MediaPlaybackInfo? {
            val playbackId = bundle.getString(CUSTOM_PLAYBACK_ID) ?: return null

            return MediaPlaybackInfo(
                playbackId = playbackId,
                title = bundle.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                subtitle = bundle.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE),
                description = bundle.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION),
                sourceUrl = bundle.getString(CUSTOM_SOURCE_URL),
                durationInSeconds = if (bundle.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                    // The metadata stores milliseconds and the conversion truncates, so 90500 ms
                    // becomes 90 s; toMetadata turns 90 s back into 90000 ms.
                    TimeUnit.MILLISECONDS.toSeconds(
                        bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                    )
                } else {
                    // A missing key gives null rather than the 0 that reading an absent long would
                    // give, so an unknown duration stays distinguishable from zero.
                    null
                },
                radioComponentId = bundle.getString(CUSTOM_RADIO_COMPONENT_ID)
            )
        }
    }

    fun toMetadata(): MediaMetadataCompat = MediaMetadataCompat.Builder().apply {
        putString(CUSTOM_PLAYBACK_ID, playbackId)
        putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle)
        putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
        putString(CUSTOM_SOURCE_URL, sourceUrl)
        putString(CUSTOM_RADIO_COMPONENT_ID, radioComponentId)
        // The duration key is only written when the duration is known, which is what makes the
        // containsKey check in fromMetadata meaningful.
        durationInSeconds?.let {
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, TimeUnit.SECONDS.toMillis(it))
        }
    }.build()

    /**
     * Any id other than the radio constant counts as a podcast, so exactly one of isPodcast and
     * isRadio is true.
     */
    fun isPodcast(): Boolean = playbackId != RADIO_SCHEDULE_PLAYBACK_ID

    fun isRadio(): Boolean = playbackId == RADIO_SCHEDULE_PLAYBACK_ID
}
