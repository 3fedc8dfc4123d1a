/*
 * Wraps VideoView to keep a three-value playback state and turn playback events into
 * PlayPauseListener callbacks. Every constructor runs init, which creates a MediaController
 * anchored to this view and registers completion, prepared and error listeners that set the state
 * to STOPPED before notifying the listener. start, pause and stopPlayback forward to VideoView
 * first and then update the state. start reads the earlier state to choose between onStart and
 * onResume.
 */
package com.valnedor.sg.obveren.ui.custom;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoViewPlayer extends VideoView {


    /**
     * STOPPED after init, prepare, completion, error, stopPlayback or hiding mid-play; PAUSED
     * after pause; PLAYING after start.
     */
    private PlaybackState mPlaybackState;
    private PlayPauseListener mListener;

    private MediaController mMediaController;

    public VideoViewPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }



    public VideoViewPlayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoViewPlayer(final Context context) {
        super(context);
        init();
    }




    /**
     * The listener is called directly from the playback callbacks and from start and pause, so it
     * must be set before playback begins.
     */
    public void setPlayPauseListener(final PlayPauseListener listener) {
        mListener = listener;
    }

    private void init() {
        mMediaController = new MediaController(getContext());
        mMediaController.setAnchorView(this);

        mPlaybackState = PlaybackState.STOPPED;

        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlaybackState = PlaybackState.STOPPED;

                mListener.onComplete();

                // After completion the MediaPlayer is reset and attached again to this view's
                // surface holder.
                mediaPlayer.reset();
                mediaPlayer.setDisplay(getHolder());
            }
        });

        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                mPlaybackState = PlaybackState.STOPPED;

                mListener.onPrepared();
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
                mPlaybackState = PlaybackState.STOPPED;

                mListener.onError();

                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener and onComplete does not follow onError.
                return true;
            }
        });
    }

    @Override
    public void start() {
        super.start();

        // Example: after pause the state is PAUSED, so start reports onResume. After prepare or
        // completion it is STOPPED, so start reports onStart. A second start while PLAYING fires
        // no callback.
        switch (mPlaybackState) {
            case STOPPED:
                mListener.onStart();
                break;

            case PAUSED:
                mListener.onResume();
                break;

            default:
                break;
        }

        mPlaybackState = PlaybackState.PLAYING;
    }

    @Override
    public void pause() {
        super.pause();

        // onPause is reported on every call, even when already paused or never started.
        mPlaybackState = PlaybackState.PAUSED;
        mListener.onPause();
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();

        // Unlike pause, stopping notifies no listener method.
        mPlaybackState = PlaybackState.STOPPED;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Hiding the view mid-play is reported as completion. The state becomes STOPPED.
        if (visibility == GONE && mPlaybackState == PlaybackState.PLAYING) {
            mPlaybackState = PlaybackState.STOPPED;
            mListener.onComplete();
        }
    }

    private enum PlaybackState {
        STOPPED,
        PAUSED,
        PLAYING
    }

    public interface PlayPauseListener {
        void onStart();

        void onPause();

        void onResume();

        void onError();

        void onPrepared();

        void onComplete();
    }
}
