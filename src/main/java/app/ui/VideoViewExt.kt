package app.ui

import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveExoPlayerVideoView

private const val SET_VIDEO_STILL = "setVideoStill"
private const val SELECT_CLOSED_CAPTION_TRACK = "selectClosedCaptionTrack"
private const val CAPTION_SOURCES = "captionSources"

/** Removes the player's listeners for the still-image event, so no poster frame is shown over the video. */
fun suppressVideoStillEvent(playerView: BrightcoveExoPlayerVideoView) {
    playerView.eventEmitter.off(SET_VIDEO_STILL)
}

/** Selects the video's caption track on the player when the video carries caption sources. */
fun BrightcoveExoPlayerVideoView.setupClosedCaptions(video: Video) {
    val captions = video.properties[CAPTION_SOURCES] ?: return
    eventEmitter.emit(SELECT_CLOSED_CAPTION_TRACK, mapOf(CAPTION_SOURCES to captions))
}
