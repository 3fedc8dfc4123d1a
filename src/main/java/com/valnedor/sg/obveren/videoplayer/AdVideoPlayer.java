package com.valnedor.sg.obveren.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velneria.datastorage.Storage;

import java.util.ArrayList;
import java.util.List;

public class AdVideoPlayer extends VideoView implements VideoPlayer {

	enum PlaybackState {
		STOPPED,
		PAUSED,
		PLAYING,
		START
	}

	/**
	 * Static, so every instance reads and writes the same state. The prepared listener also reads
	 * it.
	 */
	public static PlaybackState mPlaybackState;

	/**
	 * Callbacks run in the order they were added. A callback that adds or removes callbacks while
	 * being notified makes these for-each loops throw ConcurrentModificationException.
	 */
	private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);

	private MediaController mMediaController;
	private Context context;

	public AdVideoPlayer(final Context context) {
		super(context);
		this.context = context;
		init();
	}
	public AdVideoPlayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public AdVideoPlayer(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Initialize the video player.
	 */
	private void init() {

		// Each new instance resets the shared state to STOPPED.
		mPlaybackState = PlaybackState.STOPPED;
		mMediaController = new MediaController(getContext());
		mMediaController.setAnchorView(this);
		enablePlaybackControls();

		//Apply listener

		super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(final MediaPlayer mp) {
				// Controls are detached while the player is reset and re-attached afterwards.
				disablePlaybackControls();
				//This is to escape from the video player showing a broken or black screen when queuing up videos
				mp.reset(); //This takes the mediaPlayer to the Idle state
				mp.setDisplay(getHolder()); //This will prepare the mediaPlayer for playing the next video with no black screen.
				enablePlaybackControls();
				// State is set before the callbacks run, so they see STOPPED.
				mPlaybackState = PlaybackState.STOPPED;

				for (final PlayerCallback callback : mVideoPlayerCallbacks) {
					callback.onCompleted();
				}
			}
		});
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer mp) {
				// Analytics are prepared only when playback was requested, no ad is showing, and
				// the matching SDK is enabled in Storage.
				if(mPlaybackState != PlaybackState.STOPPED)
				{
					if(!VideoPlayerWithAdPlayback.mIsAdDisplayed) {
						//prepare for analytics tracking
						if(Storage.isSDKEnabled(context,Storage.GFK)){
							VideoPlayerWithAdPlayback.preparedForGFK(context);}
						if(Storage.isSDKEnabled(context,Storage.ADOBE)){
							VideoPlayerWithAdPlayback.prepareForOmniture_new("video");}
						if(Storage.isSDKEnabled(context,Storage.COMSCORE)){
							VideoPlayerWithAdPlayback.prepareForComscoreStreaming();}
					}
				}
				// Whenever the video player seeks, notify
				// those who are interested.
				mp.setOnSeekCompleteListener((MediaPlayer mp1) -> {
					for (final PlayerCallback callback : mVideoPlayerCallbacks) {
						callback.onSeekCompleted();
					}
				});
			}
		});
		super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(final MediaPlayer mp, final int what, final int extra) {
				mPlaybackState = PlaybackState.STOPPED;
				for (final PlayerCallback callback : mVideoPlayerCallbacks) {
					callback.onError();
				}
				// Returning true marks the error as handled. VideoView then shows no error dialog,
				// and the completion listener is not called.
				return true;
			}
		});
	}

	/**
	 * Outside listeners are rejected so the ones installed in init, which drive state and
	 * callbacks, cannot be replaced. Use addPlayerCallback instead.
	 */
	@Override
	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener l) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOnErrorListener(final MediaPlayer.OnErrorListener l) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void play() {
		// START marks playback as asked for: the prepared listener prepares analytics, and the
		// delayed check in start() fires onPlay.
		mPlaybackState = PlaybackState.START;
		start();
	}

	@Override
	public void start() {
		super.start();

		//need to be interact by a delay to ensure that
		// video view can be start completely before
		// notifying to ALL components to update UI
		super.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The state checked is the one 500 ms after starting: START or STOPPED fire onPlay,
				// PAUSED fires onResume, and PLAYING fires nothing.
				switch (mPlaybackState) {
				case START:
				case STOPPED:
					for (final PlayerCallback callback : mVideoPlayerCallbacks) {
						callback.onPlay();
					}
					break;
				case PAUSED:
					for (final PlayerCallback callback : mVideoPlayerCallbacks) {
						callback.onResume();
					}
					break;
				default:
					break;
				}
				// Set regardless of the state found above.
				mPlaybackState = PlaybackState.PLAYING;
			}
		}, 500);
	}

	@Override
	public void pause() {
		super.pause();
		mPlaybackState = PlaybackState.PAUSED;
		for (final PlayerCallback callback : mVideoPlayerCallbacks) {
			callback.onPause();
		}
	}

	@Override
	public void stopPlayback() {
		super.stopPlayback();
		mPlaybackState = PlaybackState.STOPPED;
	}

	@Override
	public void disablePlaybackControls() {
		// A null controller removes the on-screen controls.
		setMediaController(null);
	}

	@Override
	public void enablePlaybackControls() {
		setMediaController(mMediaController);
	}

	@Override
	public void addPlayerCallback(final PlayerCallback callback) {
		mVideoPlayerCallbacks.add(callback);
	}

	@Override
	public void removePlayerCallback(final PlayerCallback callback) {
		mVideoPlayerCallbacks.remove(callback);
	}

	@Override
	public void seekTo(final int millis) {
		for (final PlayerCallback callback : mVideoPlayerCallbacks) {
			// Callbacks get the position before the seek, which is the point playback is leaving.
			callback.onSeek(getCurrentPosition());
		}
		super.seekTo(millis);
	}
}
