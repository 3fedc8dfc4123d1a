/*
 * Content variant that carries an ordered list of images shown as a gallery.
 */
package com.obveren.content.model

data class GalleryContent(val images: List<ImageContent>) : Content()
