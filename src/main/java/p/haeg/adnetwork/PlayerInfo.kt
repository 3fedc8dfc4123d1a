/*
 * Immutable playback details; duration defaults to -1 and videoUrl to null.
 */
package p.haeg.adnetwork

data class PlayerInfo(
    val initialPlaybackState: MuteState,
    val wasAbleToMute: Boolean,
    val duration: Long = -1,
    val videoUrl: String? = null
) {
}
