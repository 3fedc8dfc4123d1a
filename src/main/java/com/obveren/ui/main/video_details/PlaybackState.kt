package com.obveren.ui.main.video_details

/**
 * What a player holder reports through onItemClick when its playback starts.
 */
enum class PlaybackState {
    VIDEO
}
