package app.landing.holders

/**
 * The signal a holder hands its listener (onDataLoaded, onVideoPlayAction) when its video starts
 * playing; the adapters route it by type (is DividerItem).
 */
object DividerItem {
    /** The same signal, as the article video holder names it. */
    val PLAY: DividerItem get() = this
}
