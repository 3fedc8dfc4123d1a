/*
 * Pairs a numeric media id with a path as a key with value equality.
 */
package com.obveren.content.model

data class MediaAnalyticsKey(
    val mediaId: Long,
    val path: String
)
