package com.obveren.ui

/** What a deep link opens, as DeeplinkRepository reads it from the link lookup. */
enum class DeepLinkType {
    ARTICLE,
    AUDIO,
    AUTHOR,
    WATCH_PROGRAM,
    LANDING_PAGE,
    OMNYSTUDIO_PROGRAMS,
    TOPIC,
    VIDEO,
    ALL_VOD,
    ALL_VIDEO,
    ALL_PODCAST,
    ALL_PODCAST_PROGRAM,
    ALL_RADIO_PROGRAM,
    SHORTS,
    UNKNOWN,
}
