/*
 * Parcelable description of a video player that Parcelize can pass between Android components;
 * publishedDate defaults to 0 but may also be null.
 */
package com.obveren.content.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayerInfo(
    val mediaId: Int,
    val brightcoveId: String,
    val brightcoveAccount: String,
    val category: String,
    val title: String,
    val player: String,
    val videoUrl: String,
    val duration: Int,
    val publishedDate: Long? = 0
) : Parcelable
