/*
 * Resumes each player whose view holder the fragment currently returns, skipping null ones,
 * details player first.
 */
package com.obveren.ui.main.video_details

class StartPlayerAction(private val fragment: VideoDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.getVideoDetailsPlayerVH()?.let { fragment.resumeVideoPlayer(it) }
        fragment.getVideoPlayerVH()?.let { fragment.resumeEpisodePlayer(it) }
    }
}
