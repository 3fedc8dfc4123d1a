/*
 * Groups one video's identifiers, URL, account and player into one value.
 */
package com.obveren.content.mapper

data class VideoEvent (
    val brightcoveId: String,
    val videoUrl: String,
    val mediaId: String?,
    val brightcoveAccount: String,
    val brightcovePlayer: String,
)
