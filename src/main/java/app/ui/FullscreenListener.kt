package app.ui

/**
 * Told when a web view's video enters or leaves fullscreen.
 */
fun interface FullscreenListener {
    fun onFullscreenChanged(isFullscreen: Boolean)
}
