/*
 * Links a component to a related article with an order value, and names the table and columns that
 * hold these links.
 */
package com.obveren.content.db.entity

data class ComponentRelatedArticleJunction(
    val componentId: String,

    val relatedArticleId: String,

    val order: Int
) {

    companion object {
        const val TABLE_NAME = "component_related_article"
        const val COL_COMPONENT_ID = "component_id"
        const val COL_ARTICLE_ID = "related_article_id"
        const val COL_ORDER = "_order"
    }
}
