/*
 * Links widgets to related articles in a Room junction table, with one row per widget and article
 * pair.
 */
package com.obveren.content.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows many articles per widget and many widgets per article, but each pair
 * can appear only once; order is not part of the key.
 */
@Entity(
    tableName = CiaWidgetRelatedArticleJunction.TABLE_NAME,
    primaryKeys = [
        CiaWidgetRelatedArticleJunction.COL_CIA_MOBILE_WIDGET_ID,
        CiaWidgetRelatedArticleJunction.COL_RELATED_ARTICLE_ID,
    ]
)
data class CiaWidgetRelatedArticleJunction(
    @ColumnInfo(name = COL_CIA_MOBILE_WIDGET_ID)
    val mobileWidgetId: String,
    @ColumnInfo(name = COL_RELATED_ARTICLE_ID)
    val relatedArticleId: String,
    @ColumnInfo(name = COL_ORDER)
    val order: Int
) {
    companion object {
        const val TABLE_NAME = "widget_related_article"

        const val COL_CIA_MOBILE_WIDGET_ID = "mobile_widget_id"
        const val COL_RELATED_ARTICLE_ID = "id"
        const val COL_ORDER = "order"
    }
}
