// Stand-in for com.mbridge.msdk.playercommon.exoplayer2.SimpleExoPlayer (Mintegral SDK, not served): no media; keeps volume and listeners.
package com.mbridge.msdk.playercommon.exoplayer2;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private float volume = 1f;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isPlaying() {
        // Always false: this stub plays nothing, while ExoPlayer reports actual playback.
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
