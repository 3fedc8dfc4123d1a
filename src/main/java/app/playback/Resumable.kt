package app.playback

/**
 * A list row that restores its state when it comes back into the window.
 */
interface Resumable {
    fun resume()
}
