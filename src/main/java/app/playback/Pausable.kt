package app.playback

/**
 * A list row that holds something running (a player, popups) and is paused when it leaves the
 * window.
 */
interface Pausable {
    fun pause()
}
