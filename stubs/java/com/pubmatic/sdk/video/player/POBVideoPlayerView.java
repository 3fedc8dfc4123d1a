// Stand-in for com.pubmatic.sdk.video.player.POBVideoPlayerView (PubMatic OpenWrap SDK, not served): keeps mute state and reports it to its listener.
package com.pubmatic.sdk.video.player;

import android.content.Context;
import android.widget.FrameLayout;

public class POBVideoPlayerView extends FrameLayout implements POBVideoPlayer {
    private POBVideoPlayerListener listener;
    private boolean muted;
    private VideoPlayerState playerState = VideoPlayerState.UNKNOWN;

    public POBVideoPlayerView(Context context) {
        super(context);
    }

    public void setListener(POBVideoPlayerListener listener) {
        this.listener = listener;
    }

    public boolean isMute() {
        return muted;
    }

    public void mute() {
        muted = true;
        if (listener != null) {
            listener.onMute(true);
        }
    }

    public void unMute() {
        muted = false;
        if (listener != null) {
            listener.onMute(false);
        }
    }

    /**
     * Always 0, and the player state stays UNKNOWN, because this stub plays no media, unlike the
     * SDK player.
     */
    public long getMediaDuration() {
        return 0;
    }

    public VideoPlayerState getPlayerState() {
        return playerState;
    }

    public interface POBVideoPlayerListener {
        void onReadyToPlay(POBVideoPlayerView view);

        void onStart();

        void onPause();

        void onResume();

        void onCompletion();

        void onProgressUpdate(int timestamp);

        void onBufferUpdate(int buffer);

        void onFailure(int errorCode, String message);

        void onMute(boolean isMuted);

        void onClick();
    }
}
