/*
 * Holds popup item data; showBookmark is true when it is not passed.
 */
package app.popup

data class PopUpInfo(
        val uuid: String?,
        val shareUrl: String?,
        val name: String?,
        val bookmarked: Boolean,
        val showBookmark: Boolean = true
)
