/*
 * Describes one menu item row, which points to an optional parent id and carries integer type
 * codes along with a weight. The companion names the table and one column for each property.
 */
package com.obveren.content.db.entity

/**
 * sameAsParent is the only var, so it can change after construction. Changing it also changes this
 * instance's equals and hashCode results, which matters if the instance is kept in a hash-based
 * set or map.
 */
data class MenuEntity(
    val entityId: String,
    val id: String,
    val type: Int,
    val title: String,
    val uri: String? = null,
    val alias: String? = null,
    val weight: Int,
    val parentId: String?,
    var sameAsParent: Boolean,
    val contentType: Int,
    val landingPageType: Int,
    val url: String?,
    val isLocalEdition: Boolean,
    val attributesClass: List<String>? = null,
    val fastUrl: String? = null
) {
    companion object {
        const val TABLE_NAME = "menu"
        const val COLUMN_ENTITY_ID = "entity_id"
        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_TITLE = "title"
        const val COLUMN_URI = "uri"
        const val COLUMN_ALIAS = "alias"
        const val COLUMN_WEIGHT = "weight"
        const val COLUMN_PARENT_ID = "parent_id"
        const val COLUMN_SAME_AS_PARENT = "same_as_parent"
        const val COLUMN_CONTENT_TYPE = "content_type"
        const val COLUMN_LANDING_PAGE_TYPE = "landing_page_type"
        const val COLUMN_URL = "url"
        /**
         * This column name does not follow the property name: it holds isLocalEdition, stored as
         * is_local.
         */
        const val COLUMN_IS_LOCAL = "is_local"
        const val COLUMN_ATTRIBUTES_CLASS = "attributes_class"
        const val COLUMN_FAST_URL = "fast_url"
    }
}
