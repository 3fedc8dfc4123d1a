/*
 * Content observer that, on each change notification, reads the current music-stream volume and
 * passes it to the listener given at construction. GFK2Tracker registers it on the system settings
 * URI to forward volume to its agent. Notifications are delivered through the Handler passed in.
 */
package com.valnedor.sg.obveren.tracker;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class SettingsContentObserver extends ContentObserver {

    private AudioManager audioManager;
    private OnAudioStreamChangedListener onAudioStreamVolumeChangedListener;

    public SettingsContentObserver(Context context, Handler handler,
            OnAudioStreamChangedListener onAudioStreamVolumeChangedListener) {
        super(handler);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.onAudioStreamVolumeChangedListener = onAudioStreamVolumeChangedListener;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Sends the absolute level, not a change, even when the notification came from an
        // unrelated setting.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        onAudioStreamVolumeChangedListener.onAudioStreamVolumeChanged(currentVolume);
    }

    public interface OnAudioStreamChangedListener {
        void onAudioStreamVolumeChanged(int currentVolume);
    }


}
