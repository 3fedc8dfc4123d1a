package com.obveren.settings.model

import app.res.StringIds

/** When videos start on their own; the ordinal is what VideoAutoPlayPreferences stores. */
enum class VideoAutoPlay {
    ALWAYS,
    WIFI_ONLY,
    NEVER;

    fun labelRes(): Int = when (this) {
        ALWAYS -> StringIds.always
        WIFI_ONLY -> StringIds.wifi_only
        NEVER -> StringIds.never
    }

    companion object {
        fun all(): List<VideoAutoPlay> = entries
    }
}
