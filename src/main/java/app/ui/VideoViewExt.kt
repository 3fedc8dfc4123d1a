package app.ui

import com.brightcove.player.edge.Catalog
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView

private const val SET_VIDEO_STILL = "setVideoStill"
private const val SELECT_CLOSED_CAPTION_TRACK = "selectClosedCaptionTrack"
private const val CAPTION_SOURCES = "captionSources"

/** Removes the player's listeners for the still-image event, so no poster frame is shown over the video. */
fun suppressVideoStillEvent(playerView: BrightcoveExoPlayerVideoView) {
    playerView.eventEmitter.off(SET_VIDEO_STILL)
}

/** Selects the video's caption track on the player when the video carries caption sources. */
fun BaseVideoView.setupClosedCaptions(video: Video) {
    val captions = video.properties[CAPTION_SOURCES] ?: return
    eventEmitter.emit(SELECT_CLOSED_CAPTION_TRACK, mapOf(CAPTION_SOURCES to captions))
}

/** Empties the player's playlist, so the next video added is the only one queued. */
fun BrightcoveExoPlayerVideoView.resetVideoView() {
    clear()
}

/** The account's video catalog, read with the given policy key; null without an account id. */
fun BrightcoveExoPlayerVideoView.getEdgeCatalog(accountId: String?, policy: String?): Catalog? {
    if (accountId.isNullOrEmpty()) return null
    return Catalog.Builder(eventEmitter, accountId).setPolicy(policy ?: "").build()
}

/** The delivery type a stream URL names: HLS for .m3u8, DASH for .mpd, MP4 otherwise. */
fun deliveryTypeOf(url: String): DeliveryType = when {
    url.contains(".m3u8", ignoreCase = true) -> DeliveryType.HLS
    url.contains(".mpd", ignoreCase = true) -> DeliveryType.DASH
    else -> DeliveryType.MP4
}
