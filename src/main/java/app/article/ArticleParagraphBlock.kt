/*
 * Holds one paragraph's HTML with flags for counting, ad placement and rendering.
 */
package app.article

data class ArticleParagraphBlock(
    val html: String,
    val isCountable: Boolean,
    val isSafeForAdInsertion: Boolean,
    val isRenderAble: Boolean = true
)
