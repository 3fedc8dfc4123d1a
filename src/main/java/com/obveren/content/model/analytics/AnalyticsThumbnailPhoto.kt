/*
 * Holds a thumbnail photo as either one media response object or a plain string.
 */
package com.obveren.content.model.analytics

sealed class AnalyticsThumbnailPhoto {
    data class ThumbnailPhotoObject(
        var value: AnalyticsMediaResponse? = null
    ): AnalyticsThumbnailPhoto()
    data class ThumbnailPhotoString(
        var value: String? = null
    ): AnalyticsThumbnailPhoto()
}
