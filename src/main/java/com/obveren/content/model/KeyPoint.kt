/*
 * Holds one key point: an id, plus an optional time and title.
 */
package com.obveren.content.model

data class KeyPoint(
    val id: String,
    val time: String?,
    val title: String?
)
