/*
 * Holds one bookmark by path, node id and entity id, all nullable.
 */
package app.user.model

data class BookmarkItem(
    val path: String?,
    val nodeId: String?,
    val entityId: String?,
    val isDeleted: Boolean?,
)
