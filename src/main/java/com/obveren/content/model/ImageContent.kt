/*
 * Content holding an image url, description and media id, each nullable.
 */
package com.obveren.content.model

data class ImageContent(
    val url: String?,
    val description: String?,
    val mediaId: String?
) : Content()
