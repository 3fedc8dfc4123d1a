// Stand-in for com.mbridge.msdk.playercommon.exoplayer2.Player (Mintegral SDK, not served) (Mintegral's bundled player interface).
package com.mbridge.msdk.playercommon.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_READY = 3;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    abstract class DefaultEventListener implements EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean isPlaying();

    long getDuration();
}
