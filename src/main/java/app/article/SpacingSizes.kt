package app.article

/**
 * Pixel sizes of a grid's spacing: the space below each item, the gap between two columns and the
 * margin at the grid's outer edges.
 */
data class SpacingSizes(
    val infoDropHeight: Int,
    val spaceBetweenContent: Int,
    val contentEndSpacing: Int,
)
