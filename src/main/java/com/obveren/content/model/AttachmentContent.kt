/*
 * Content variant carrying a required file URL plus an optional title and thumbnail.
 */
package com.obveren.content.model

data class AttachmentContent(
    val title: String?,
    val fileUrl: String,
    val thumbnailUrl: String?,
) : Content()
