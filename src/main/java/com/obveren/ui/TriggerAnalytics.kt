/*
 * Records a playback analytics event from the media, index and the activity's station and pending
 * flags, then dispatches a state change for that index.
 */
package com.obveren.ui

import com.obveren.content.model.AudioMedia
import com.obveren.util.audioMediaPlaybackEvent

fun triggerAnalytics(media: AudioMedia, index: Int, activity: MainActivity) {
    audioMediaPlaybackEvent(
        media,
        index,
        activity.currentRadioStation,
        activity.isPlaybackPending,
        activity.isAwaitingPlaybackStart,
        activity.analyticsManager
    )
    activity.dispatchStateChange(index)
}
