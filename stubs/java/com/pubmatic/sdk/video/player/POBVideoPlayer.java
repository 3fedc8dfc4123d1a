// Stand-in for com.pubmatic.sdk.video.player.POBVideoPlayer (PubMatic OpenWrap SDK, not served).
package com.pubmatic.sdk.video.player;

public interface POBVideoPlayer {
    enum VideoPlayerState {
        UNKNOWN,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETED
    }
}
