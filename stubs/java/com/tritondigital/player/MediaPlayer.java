// Stand-in for com.tritondigital.player.MediaPlayer (Triton Digital player SDK, not served): the state machine and
// listeners; no stream is opened. STATE_PLAYING is the code the app checks (203).
package com.tritondigital.player;

import android.os.Bundle;

public abstract class MediaPlayer {
    public static final int STATE_CONNECTING = 201;
    public static final int STATE_PLAYING = 203;
    public static final int STATE_STOPPED = 205;
    public static final int STATE_PAUSED = 206;
    public static final int STATE_RELEASED = 207;

    public interface OnStateChangedListener {
        void onStateChanged(MediaPlayer player, int state);
    }

    public interface OnInfoListener {
        void onInfo(MediaPlayer player, int what, int extra);
    }

    public interface OnCuePointReceivedListener {
        void onCuePointReceived(MediaPlayer player, Bundle cuePoint);
    }

    public interface OnMetaDataReceivedListener {
        void onMetaDataReceived(MediaPlayer player, Bundle metadata);
    }

    private int state = STATE_STOPPED;
    private OnStateChangedListener onStateChangedListener;
    /**
     * This stub never calls the info, cue point or metadata listeners; it only holds them and
     * clears them.
     */
    private OnInfoListener onInfoListener;
    private OnCuePointReceivedListener onCuePointReceivedListener;
    private OnMetaDataReceivedListener onMetaDataReceivedListener;

    public int getState() {
        return state;
    }

    protected void setState(int newState) {
        if (state == STATE_RELEASED || state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(this, newState);
        }
    }

    public abstract Bundle getSettings();

    /**
     * Goes to CONNECTING and then PLAYING within the call, notifying the listener of each, with no
     * stream; the SDK plays only once its stream connects.
     */
    public void play() {
        if (state != STATE_PLAYING) {
            setState(STATE_CONNECTING);
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public void stop() {
        setState(STATE_STOPPED);
    }

    public void release() {
        setState(STATE_RELEASED);
        onStateChangedListener = null;
        onInfoListener = null;
        onCuePointReceivedListener = null;
        onMetaDataReceivedListener = null;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCuePointReceivedListener(OnCuePointReceivedListener listener) {
        onCuePointReceivedListener = listener;
    }

    public void setOnMetaDataReceivedListener(OnMetaDataReceivedListener listener) {
        onMetaDataReceivedListener = listener;
    }
}
