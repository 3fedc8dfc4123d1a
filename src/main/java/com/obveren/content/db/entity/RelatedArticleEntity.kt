/*
 * Holds one related-article record, plus the related_article table and column names that describe
 * where it is kept. Only id and type are non-null. Every other field, including the Instant
 * publish date and the Int duration, may be missing.
 */
package com.obveren.content.db.entity

import org.threeten.bp.Instant

data class RelatedArticleEntity(
    val id: String,

    val title: String?,

    val siteLabel: String?,

    val site: String?,

    val contentId: String?,

    val url: String?,

    val clickTracker: String?,

    val thumbnail: String?,

    val publishDate: Instant?,

    val mobileWidgetId: String?,

    val duration: Int?,

    val category: String?,

    val type: Int
) {
    companion object {
        const val TABLE_NAME = "related_article"
        const val COL_ID = "id"
        const val COL_TITLE = "title"
        const val COL_SITE_LABEL = "site_label"
        const val COL_SITE = "site"
        const val COL_CONTENT_ID = "content_id"
        const val COL_URL = "url"
        const val COL_CLICK_TRACKER = "click_tracker"
        const val COL_THUMBNAIL = "thumbnail"
        /**
         * This column backs publishDate, which is held as a threeten Instant rather than a String.
         */
        const val COL_PUBLISH_DATE = "publish_date"
        const val COL_MOBILE_WIDGET_ID = "mobile_widget_id"
        const val COL_DURATION = "duration"
        const val COL_CATEGORY = "category"
        const val COL_TYPE = "type"
    }
}
