/*
 * Models a photo-gallery analytics value as either a list of media records or a plain string.
 */
package com.obveren.content.model.analytics

sealed class AnalyticsPhotoGallery {
    data class PhotoGalleryList(
        var value:List<AnalyticsMediaResponse>? = null
    ): AnalyticsPhotoGallery()

    data class PhotoGalleryString(
        var value:String? = null
    ): AnalyticsPhotoGallery()
}
