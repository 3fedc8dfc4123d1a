/*
 * Value holder that pairs an optional caption with a list of hero gallery items, compared by
 * content.
 */
package com.obveren.content.mapper

import com.obveren.content.model.Article

data class GalleryEvent(
    val caption: String?,
    val galleryItems: List<Article.HeroMedia.GalleryItem>
)
