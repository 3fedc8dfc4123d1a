package com.obveren

/**
 * What BeritaApplication holds for the playback service: the one state of what is playing now
 * (app.playback.NowPlayingState, which the service casts it to).
 */
interface MediaPlaybackProvider
