/*
 * Runs audio playback as a media browser service. Each item goes either to a radio player or to an
 * ExoPlayer-based controller, depending on whether the loaded MediaPlaybackInfo is radio. Session
 * callbacks, audio-focus losses and the becoming-noisy broadcast all feed the same pause and play
 * paths. Player state changes end in updatePlaybackState, which republishes the session state and
 * switches between a foreground notification with a pause action and a plain one with a play
 * action. playbackInfo records what is loaded, and most commands do nothing until
 * onPlayFromMediaId sets it; while radio plays, a coroutine periodically refreshes the session
 * metadata.
 */
package com.obveren.ui.playback_service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import app.playback.NowPlayingState
import app.playback.PlaybackNotificationManager
import com.obveren.R
import app.res.TimeConstants
import app.ui.AppUtils
import app.ui.UiUtils
import com.obveren.BeritaApplication
import com.obveren.model.MediaPlaybackInfo
import com.obveren.util.minutesSince
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant

class MediaPlaybackService : MediaBrowserServiceCompat() {

    companion object {
        /**
         * Interval between radio metadata refreshes in startPlayingRadio.
         */
        private val radioDelayMs = TimeConstants.oneMinuteMillis
    }

    private var audioFocusRequest: AudioFocusRequest? = null
    private var mediaSession: MediaSessionCompat? = null

    /**
     * Only used for the initial session state; updatePlaybackState builds a separate local builder
     * on every call.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder
    private lateinit var audioManager: AudioManager
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    private lateinit var mediaPlaybackProvider: NowPlayingState
    private lateinit var mediaNotificationManager: PlaybackNotificationManager
    private lateinit var tritonPlayerManager: TritonRadioPlayer
    /**
     * Pending delayed publication of a buffering state; each new player state cancels it, so only
     * the latest state survives.
     */
    private var delayedStateJob: Job? = null
    /**
     * Parent job of the radio metadata refresh loop; cancelled whenever radio is paused, stopped
     * or restarted.
     */
    private var radioJob: Job? = null

    private val becomingNoisyReceiver =
        object : BroadcastReceiver() {
            // Fires when audio output becomes noisy, such as headphones being unplugged, and
            // pauses the current player.
            override fun onReceive(context: Context, intent: Intent) {
                playCurrentMedia()
            }
        }

    private lateinit var exoPlayerManager: ExoPlaybackController
    private var playbackInfo: MediaPlaybackInfo? = null

    private fun initAudioFocus() {
        audioManager = UiUtils.getAudioManager(this)
        // Every kind of focus loss, including one that only allows ducking, pauses playback; focus
        // gains are not handled, so nothing here resumes playback.
        audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS -> playCurrentMedia()
            }
        }
    }

    private fun initExoPlayerManager() {
        exoPlayerManager = ExoPlaybackController(
            this,
            object : ExoPlaybackController.PlaybackCallback {
                override fun onPlaybackStateChanged(state: Int) {
                    // Goes through the delay helper so that short buffering phases never reach the
                    // session.
                    setStateWithDelayLoading(state)
                }

                override fun onCompleted() {
                    // Completion publishes STOPPED but leaves playbackInfo set, so a later onPlay
                    // can start the same item again.
                    updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, true)
                }
            }
        )
    }

    private fun initMediaSession() {
        val callback = object : MediaSessionCompat.Callback() {
            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                super.onPlayFromMediaId(mediaId, extras)
                // The mediaId argument is ignored; the item comes from the shared now-playing
                // provider, and if the provider holds none the command does nothing.
                mediaPlaybackProvider.playbackInfo?.let {
                    playbackInfo = it
                    // Metadata is set before handlePlay so that updatePlaybackState finds it and
                    // builds a notification.
                    mediaSession?.setMetadata(it.toMetadata())

                    handlePlay()
                    mediaSession?.isActive = true
                }
            }

            override fun onPlay() {
                super.onPlay()
                // Resumes only what is already loaded; without an earlier onPlayFromMediaId the
                // call has no effect.
                playbackInfo?.let {
                    handlePlay()
                    mediaSession?.isActive = true
                }
            }

            override fun onStop() {
                super.onStop()
                playbackInfo?.let {
                    // Stop tears down both players and audio focus, publishes STOPPED without
                    // touching the notification, then takes the service out of the foreground.
                    releasePlayers()
                    updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, false)
                    stopForegroundNotification()
                }
            }

            override fun onPause() {
                super.onPause()
                playbackInfo?.let {
                    // updatePlaybackState only touches the notification when session metadata
                    // exists, while the explicit call below shows the play notification
                    // regardless.
                    playCurrentMedia()
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, true)
                    showPlayNotification()
                }
            }

            override fun onSeekTo(pos: Long) {
                super.onSeekTo(pos)
                // Only the ExoPlayer position changes; no new playback state is published here.
                exoPlayerManager.position = pos
            }
        }

        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        // Media button events are delivered as broadcasts to MediaButtonReceiver, which routes
        // them back to the session.
        mediaButtonIntent.setClass(this, MediaButtonReceiver::class.java)

        val mbrIntent = PendingIntent.getBroadcast(
            this,
            0,
            mediaButtonIntent,
            AppUtils.getPendingIntentFlags()
        )

        val mediaButtonReceiverComponentName = ComponentName(
            applicationContext,
            MediaButtonReceiver::class.java
        )

        val session = MediaSessionCompat(
            applicationContext,
            "Berita_PLAYBACK",
            mediaButtonReceiverComponentName,
            mbrIntent
        )

        // Before anything plays, the session advertises only play and play-pause.
        stateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE
                    .or(PlaybackStateCompat.ACTION_PLAY)
            )

        session.setPlaybackState(stateBuilder.build())
        session.setCallback(callback)
        session.setMediaButtonReceiver(mbrIntent)
        // Publishing the token lets browser clients connect; onGetRoot then decides which clients
        // are accepted.
        sessionToken = session.sessionToken

        mediaSession = session
    }

    private fun initTritonPlayerManager() {
        tritonPlayerManager = TritonRadioPlayer(
            applicationContext,
            ::handleTritonStatus
        )
    }

    // Maps the radio player's status codes to media session playback states
    private fun handleTritonStatus(status: Int) {
        // For example, 204 and 206 both become PAUSED and any unlisted code becomes STATE_NONE;
        // every result is published with a notification update.
        val state = when (status) {
            201 -> PlaybackStateCompat.STATE_CONNECTING
            202 -> PlaybackStateCompat.STATE_ERROR
            203 -> PlaybackStateCompat.STATE_PLAYING
            204, 206 -> PlaybackStateCompat.STATE_PAUSED
            205 -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        updatePlaybackState(state, true)
    }

    // Pauses whichever player handles the current media
    private fun playCurrentMedia() {
        // Does nothing when no item is loaded.
        playbackInfo?.let { info ->
            if (info.isRadio()) {
                pauseRadio()
            } else {
                playOnExoPlayer()
            }
        }
    }

    private fun pauseRadio() {
        tritonPlayerManager.pause()
        // Cancelling radioJob stops the metadata refresh loop along with the radio.
        radioJob?.cancel()
    }

    private fun playOnExoPlayer() {
        exoPlayerManager.pause()
    }

    private fun registerNoisyReceiver() {
        val intentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        // Registered once in initialize and unregistered in onDestroy, so the two calls must stay
        // paired.
        registerReceiver(becomingNoisyReceiver, intentFilter)
    }

    /**
     * Returns the AudioManager result code, or null on Oreo and later when no listener exists;
     * handlePlay compares it with AUDIOFOCUS_REQUEST_GRANTED, so null counts as not granted.
     */
    private fun requestAudioFocus(): Int? =
        if (AppUtils.isOreoOrLater()) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            // The request is kept in a field because abandonAudioFocus needs the same object on
            // Oreo and later.
            audioFocusRequest =
                audioFocusListener?.let {
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setOnAudioFocusChangeListener(it)
                        .build()
                }
            audioFocusRequest?.let {
                audioManager.requestAudioFocus(it)
            }
        } else {
            audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

    private fun updatePlaybackState(state: Int, updateNotification: Boolean = true) {
        val stateBuilder = PlaybackStateCompat.Builder()

        // For example, PLAYING advertises play-pause plus pause, and any other state advertises
        // play-pause plus play, so controllers offer the opposite action.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE.or(
                    PlaybackStateCompat.ACTION_PAUSE
                )
            )
        } else {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PLAY_PAUSE.or(
                    PlaybackStateCompat.ACTION_PLAY
                )
            )
        }

        // Only podcasts report a real position; every other item sends -1, which the session
        // treats as an unknown position.
        val position = if (playbackInfo != null && playbackInfo!!.isPodcast()) {
            exoPlayerManager.position
        } else {
            -1L
        }

        // The elapsed-realtime timestamp and speed 1.0 let controllers extrapolate the position
        // between updates.
        stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime())

        mediaSession?.setPlaybackState(stateBuilder.build())

        // Without session metadata, no notification is built or changed.
        if (updateNotification &&
            mediaSession?.controller?.metadata != null
        ) {
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                // A playing state puts the service in the foreground with a pause action; every
                // other state leaves a plain notification offering play.
                startForegroundPauseNotification()
            } else {
                showPlayNotification()
            }
        }
    }

    private fun setStateWithDelayLoading(state: Int) {
        // Any new state first cancels a pending buffering update; for example, BUFFERING at 0 ms
        // followed by PLAYING at 200 ms publishes only PLAYING.
        delayedStateJob?.cancel()
        delayedStateJob = null

        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            val job = SupervisorJob()
            delayedStateJob = job
            // After 500 ms, the buffering state is published on the main thread, where the session
            // and notification calls are made.
            CoroutineScope(Dispatchers.Default + job).launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    updatePlaybackState(state, true)
                }
            }
        } else {
            updatePlaybackState(state, true)
        }
    }

    private fun initialize() {
        // The session is created first so that its token is published early; initAudioFocus must
        // run before requestAudioFocus, which is only reached from session callbacks.
        initMediaSession()
        initTritonPlayerManager()
        registerNoisyReceiver()
        initAudioFocus()
        initExoPlayerManager()
    }

    private fun showPlayNotification() {
        mediaSession?.let {
            mediaNotificationManager.showNotification(
                this,
                it,
                NotificationCompat.Action(
                    R.drawable.ic_play_notification,
                    getString(R.string.play),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this,
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
                    )
                )
            )
        }
    }

    private fun startForegroundPauseNotification() {
        mediaSession?.let {
            // Notification id 412 is reused by onDestroy to cancel this notification.
            startForeground(
                412,
                mediaNotificationManager.buildNotification(
                    this,
                    it,
                    NotificationCompat.Action(
                        R.drawable.ic_pause_notification,
                        getString(R.string.pause),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this,
                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                    )
                )
            )
        }
    }

    private fun handlePlay() {
        playbackInfo?.let { info ->
            if (info.isRadio()) {
                // An ExoPlayer that is currently playing is destroyed before the switch to radio.
                if (exoPlayerManager.isPlaying) {
                    exoPlayerManager.destroy()
                }
                startPlayingRadio(info.radioStation)
            } else {
                // Non-radio items start only when focus is granted; otherwise nothing happens and
                // the published state stays as it was.
                if (requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    stopTritonPlayer()
                    startExoPlayback()
                    // The controller's current state is published immediately, and later changes
                    // arrive through onPlaybackStateChanged.
                    updatePlaybackState(exoPlayerManager.playbackState, true)
                }
            }
        }
    }

    private fun startPlayingRadio(station: String?) {
        tritonPlayerManager.play(station)
        // Any previous refresh loop is cancelled before a new one starts, so at most one loop runs
        // at a time.
        radioJob?.cancel()
        radioJob = SupervisorJob()
        CoroutineScope(radioJob!!).launch {
            // The first refresh waits for the value minutesSince returns for the current instant,
            // then repeats every radioDelayMs until radioJob is cancelled.
            delay(Instant.now().minutesSince())
            while (isActive) {
                withContext(Dispatchers.Default) {
                    val newInfo = mediaPlaybackProvider.buildRadioInfo(Instant.now())
                    val currentInfo =
                        mediaSession?.controller?.metadata?.let {
                            MediaPlaybackInfo.fromMetadata(it)
                        }
                    // Metadata is replaced only when the rebuilt info has the same playbackId as
                    // the session's but differs in content; if another item is loaded or no
                    // metadata is set, nothing changes.
                    if (newInfo.playbackId == currentInfo?.playbackId &&
                        newInfo != currentInfo
                    ) {
                        // Session and notification updates are switched to the main thread.
                        withContext(Dispatchers.Main) {
                            mediaSession?.setMetadata(newInfo.toMetadata())
                            startForegroundPauseNotification()
                        }
                    }
                }
                delay(radioDelayMs)
            }
        }
    }

    private fun startExoPlayback() {
        playbackInfo?.let {
            exoPlayerManager.prepare(it)
            exoPlayerManager.play()
        }
    }

    private fun stopForegroundNotification() {
        try {
            // DETACH keeps the notification on screen while the service leaves the foreground; any
            // exception is only printed.
            stopForeground(STOP_FOREGROUND_DETACH)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releasePlayers() {
        // Focus is given up and both players are stopped whichever one is active, so callers need
        // not know the item type.
        abandonAudioFocus()
        stopTritonPlayer()
        stopExoPlayer()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? =
        if (clientPackageName == packageName) {
            BrowserRoot(getString(R.string.app_name), null)
        } else {
            null
        }

    private fun stopExoPlayer() {
        exoPlayerManager.destroy()
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The browse tree is always empty; playback is driven by session commands rather than
        // browsing.
        result.sendResult(mutableListOf())
    }

    private fun stopTritonPlayer() {
        tritonPlayerManager.stopAndRelease()
        radioJob?.cancel()
    }

    override fun onCreate() {
        super.onCreate()

        // The provider and the notification manager must be assigned before initialize, because
        // session callbacks and the notification helpers use them.
        mediaPlaybackProvider =
            BeritaApplication.getInstance(this).mediaPlaybackProvider.get() as NowPlayingState
        mediaNotificationManager = PlaybackNotificationManager(this)
        audioManager = UiUtils.getAudioManager(this)

        initialize()
    }

    override fun onDestroy() {
        // Teardown releases the players and focus, deactivates and releases the session,
        // unregisters the receiver, and cancels notification 412 and both background jobs.
        releasePlayers()

        mediaSession?.let {
            it.isActive = false
            it.release()
        }
        unregisterReceiver(becomingNoisyReceiver)

        NotificationManagerCompat.from(this).cancel(412)

        radioJob?.cancel()
        delayedStateJob?.cancel()
        abandonAudioFocus()
        audioFocusListener = null
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command puts the service in the foreground with a pause notification;
        // START_STICKY asks the system to recreate the service after it is killed.
        startForegroundPauseNotification()
        return START_STICKY
    }

    private fun abandonAudioFocus() {
        // Oreo and later abandon focus through the stored request, and older versions abandon it
        // by listener, matching how requestAudioFocus obtained focus.
        if (AppUtils.isOreoOrLater()) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager.abandonAudioFocus(audioFocusListener)
        }
    }
}
