package com.obveren.start;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's audio output under Robolectric (registered in robolectric.properties): a track
 * plays what a player writes at the audio's own pace, on the device's clock, and only while it
 * plays. Robolectric's track counts all that is written as played at once, so a podcast ended as
 * soon as ExoPlayer had loaded it.
 */
@Implements(AudioTrack.class)
public class ShadowDeviceAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedFrames;
    private long lastCheck = -1;
    private int lastWritten;

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        int written = super.getPlaybackHeadPosition();
        long now = SystemClock.elapsedRealtime();
        if (written < lastWritten) {
            playedFrames = 0;
        }
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && lastCheck >= 0) {
            playedFrames += (now - lastCheck) * track.getSampleRate() / 1000;
        }
        lastCheck = now;
        lastWritten = written;
        playedFrames = Math.min(playedFrames, written);
        return (int) playedFrames;
    }
}
