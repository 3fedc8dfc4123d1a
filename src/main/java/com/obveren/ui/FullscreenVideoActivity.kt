/*
 * Plays one FullscreenMedia item, received through an Intent extra, in a full-screen Brightcove
 * player with optional IMA ads, and hands the updated playback position back to the caller as an
 * activity result. onCreate binds the controller and ads before the base onCreate runs, then
 * setUpListeners loads the video and wires the player events. A didSetVideo or adsManagerLoaded
 * event leads to startPlayback. Player events update shared flags (readyToPlay, played, adPlaying,
 * progressed), and these flags decide the icon state, the analytics calls and the restart
 * behaviour. Audio focus is requested on didPlay and abandoned on didPause, and closing goes
 * through onBackPressed, which returns the result and logs an end event.
 */
package com.obveren.ui

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.audio.AudioFocusGranted
import app.logging.Logger2
import com.obveren.R
import app.ui.toggleVolume as applyMute
import app.ui.applyWindowInsetsPadding
import app.ui.audioManager
import app.ui.createAdsComponentWithRequest as bindIma
import app.ui.binding.FullscreenVideoBinding
import app.ui.buildFullscreenAdUrl
import app.ui.setupClosedCaptions as configureVideo
import app.ui.deliveryTypeOf
import app.ui.ActivityUtil.hideSystemUi as enterFullScreen
import com.obveren.util.formatClock as formatDuration
import app.ui.getEdgeCatalog
import app.ui.clearSeekBarListener
import app.ui.postImageVisibility as hidePlayIcon
import app.ui.isAdsEnabled
import app.ui.isOreoOrLater
import app.ui.logError
import app.ui.setSeekBarTapListeners
import app.ui.resetVideoView
import app.ui.postImageResource as setPausedIcon
import app.ui.postImageResource as setPlayPauseIcon
import app.ui.postImageAndVisibility as setPlayingIcon
import app.ui.postImageAndVisibility as setStoppedIcon
import app.ui.isOutsideTimeWindow as shouldShowAds
import app.ui.postImageVisibility as showPlayIcon
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.VideoEndEvent
import com.obveren.analytics.domain.VideoStopEvent
import com.obveren.analytics.domain.VideoType
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.analytics.MediaStopEvent
import com.obveren.content.model.analytics.SessionEndEvent
import com.obveren.di.EntryPointsProvider
import com.obveren.util.onCompleteVideo
import com.obveren.util.onPauseVideo
import com.obveren.util.onPlayVideo
import com.obveren.util.onProgressVideo
import com.obveren.util.onSeekBarDraggedStart
import com.obveren.util.onSeekBarDraggedStop
import com.obveren.util.onStopVideo
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventEmitter
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.brightcove.player.view.BrightcovePlayer
import com.google.ads.interactivemedia.v3.api.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.TimerTask

/**
 * Extends BrightcovePlayer. The player view lives in the inherited brightcoveVideoView field,
 * which onCreate points at the inflated layout's view.
 */
class FullscreenVideoActivity : BrightcovePlayer() {

    private lateinit var binding: FullscreenVideoBinding
    /**
     * Read from the intent in onCreate. It is null when the extra is missing, in which case
     * nothing is loaded and most handlers skip their analytics.
     */
    private var media: FullscreenMedia? = null

    /**
     * Holds the same item as media. Only the analytics sent from onDestroy and onBackPressed read
     * it.
     */
    private var pendingMedia: FullscreenMedia? = null

    lateinit var analyticsManager: AnalyticsManager

    private var imaComponent: GoogleIMAComponent? = null
    private var eventEmitter: EventEmitter? = null
    private var adsManager: AdsManager? = null

    /**
     * True once a play event has been handled. onPlay passes the old value to onPlayVideo, so the
     * first play after start, stop or completion is reported with false. Stop and completion clear
     * it.
     */
    private var played = false
    private var live = false

    /**
     * True from an ad start until the ad completes or fails. While it is set, progress and pause
     * analytics are skipped and the overlay button resumes the ad instead of the content.
     */
    private var adPlaying = false

    private var resumePosition: Long = 0
    private var pendingResume = false

    /**
     * Looked up in the activity's layout each time the controls are set up. If it is null,
     * setSpeakerOn changes only the unmuted flag and leaves the volume alone.
     */
    private var speakerIcon: ImageView? = null
    /**
     * Set by every progress event and cleared when content ends or the player is reset. While it
     * is set, a finished ad or ad break sends the player back to position 0 through resetPlayer.
     */
    private var progressed = false

    /**
     * Both fields are filled by requestAudioFocus. Until then, abandonAudioFocus does nothing
     * because its calls are null-safe.
     */
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null

    /**
     * A main-thread scope for the analytics calls. The SupervisorJob keeps one failed coroutine
     * from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * True until the first readyToPlay event that arrives while media is set, and true again after
     * a stop, a completion or a reset. While it is false, onResume re-emits play, and onDestroy
     * sends stop analytics if played is also set.
     */
    private var readyToPlay = true
    /**
     * Holds the last value returned by applyMute, which is fed back into the next call.
     */
    private var volume = 1f
    /**
     * The current sound state. Each speaker click passes it to setSpeakerOn, so each click flips
     * it: true leads to setSpeakerOn(true), which mutes and sets it to false.
     */
    private var unmuted = true

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focus ->
        onAudioFocusChanged(focus)
    }

    /**
     * Any focus loss, including a transient one where ducking would be allowed, pauses both the
     * content and any ad through adsManager. Focus gains fall through the when and do nothing, so
     * playback is not resumed automatically.
     */
    private fun onAudioFocusChanged(focus: Int) {
        when (focus) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
            -> {
                brightcoveVideoView?.pause()
                adsManager?.pause()
            }
        }
    }

    companion object {
        /**
         * Builds the intent this activity reads in onCreate. The extra key must match the one
         * passed to getParcelableExtra there.
         */
        fun createIntent(context: Context, fullscreenMedia: FullscreenMedia): Intent {
            val intent = Intent(context, FullscreenVideoActivity::class.java)
            intent.putExtra("EXTRA_FULLSCREEN_MEDIA", fullscreenMedia)
            return intent
        }
    }

    /**
     * Order matters here. The view is assigned, and the controller and ads are bound to it, before
     * super.onCreate; the event emitter is read only after it. setUpListeners then loads the
     * video, and the window switches to full screen last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val fullScreenEntryPoint =
            EntryPointsProvider.fullScreenEntryPoint(applicationContext)
        analyticsManager = fullScreenEntryPoint.analyticsManager()
        media = intent.getParcelableExtra("EXTRA_FULLSCREEN_MEDIA")
        pendingMedia = media
        binding = FullscreenVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        brightcoveVideoView = binding.brightcoveVideoView
        media?.let {
            // Skipped when the extra is missing, which leaves the view without the custom
            // controller and without ads.
            setUpMediaController(it, brightcoveVideoView)
            setUpAds(it)
        }
        super.onCreate(savedInstanceState)
        eventEmitter = brightcoveVideoView.eventEmitter
        setUpListeners()
        applyWindowInsetsPadding(binding.root) {}
        enterFullScreen(this)
    }

    /**
     * When a video has already reached readyToPlay, returning to the activity marks it as played
     * and emits play through the player's emitter, which runs onPlay.
     */
    override fun onResume() {
        super.onResume()
        if (!readyToPlay) {
            played = true
            binding.brightcoveVideoView.eventEmitter.emit("play")
        }
    }

    override fun onDestroy() {
        // Stop analytics are sent only when the video reached readyToPlay and a play was handled.
        // One coroutine sends three events in order: the video stop, then a media stop and a
        // session end that take identical arguments.
        if (!readyToPlay && played) {
            scope.launch {
                pendingMedia?.let {
                    val mediaId = it.mediaId

                    // Positions are sent in whole seconds taken from baseVideoView, or 0 if it is
                    // null. For example, 65_400 ms becomes 65, because integer division truncates.
                    analyticsManager.trackVideoEvent(
                        VideoStopEvent(
                            mediaId,
                            pendingMedia!!.title ?: "",
                            pendingMedia!!.shareUrl ?: "",
                            pendingMedia!!.publishedDate.toString(),
                            pendingMedia!!.duration,
                            if (live) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                            "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                            baseVideoView?.let {
                                (it.currentPositionLong / 1000).toInt()
                            } ?: 0,
                            pendingMedia!!.accountId,
                            path = pendingMedia?.path ?: "",
                        ),
                    )

                    analyticsManager.trackMediaEvent(
                        MediaStopEvent(
                            pendingMedia?.id,
                            pendingMedia?.title,
                            pendingMedia?.publishedDate?.toString(),
                            null,
                            mediaId.toString(),
                            pendingMedia?.title,
                            pendingMedia?.publishedDate?.toString(),
                            null,
                            pendingMedia?.title,
                            "Video",
                            pendingMedia?.accountId,
                            pendingMedia?.shareUrl,
                            baseVideoView?.let {
                                (it.currentPositionLong / 1000).toInt()
                            } ?: 0,
                            pendingMedia?.isFromLandingPage ?: false,
                            pendingMedia?.path ?: "",
                            formatDuration(pendingMedia?.duration),
                            null,
                            "CP",
                            null,
                        ),
                    )

                    analyticsManager.trackMediaEvent(
                        SessionEndEvent(
                            pendingMedia?.id,
                            pendingMedia?.title,
                            pendingMedia?.publishedDate?.toString(),
                            null,
                            mediaId.toString(),
                            pendingMedia?.title,
                            pendingMedia?.publishedDate?.toString(),
                            null,
                            pendingMedia?.title,
                            "Video",
                            pendingMedia?.accountId,
                            pendingMedia?.shareUrl,
                            baseVideoView?.let {
                                (it.currentPositionLong / 1000).toInt()
                            } ?: 0,
                            pendingMedia?.isFromLandingPage ?: false,
                            pendingMedia?.path ?: "",
                            formatDuration(pendingMedia?.duration),
                            null,
                            "CP",
                            null,
                        ),
                    )
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Picks the live or the detail controller layout by media.isLiveVideo, installs it and sets up
     * the custom buttons. It also re-applies the button setup and the seek tracking on every
     * configurationChanged event.
     */
    fun setUpMediaController(media: FullscreenMedia, brightcoveVideoView: BaseVideoView) {
        val layout =
            if (media.isLiveVideo) R.layout.media_controller_live else R.layout.media_controller_detail
        val brightcoveMediaController = BrightcoveMediaController(
            brightcoveVideoView,
            layout,
        )
        this.brightcoveVideoView.setMediaController(brightcoveMediaController)
        setUpPlayerControls(brightcoveVideoView)
        this.brightcoveVideoView.eventEmitter.on("configurationChanged") {
            setUpPlayerControls(brightcoveVideoView)
            updateSeekTracking()
        }
    }

    /**
     * Tells the player it is in full-screen mode. Both an exitFullScreen event and the close
     * button lead to onBackPressed, and the speaker icon is wired to toggle mute.
     */
    fun setUpPlayerControls(brightcoveVideoView: BaseVideoView) {
        setUpFullScreenButton(brightcoveVideoView)
        val emitter = binding.brightcoveVideoView.eventEmitter
        emitter.emit("enterFullScreen")
        emitter.on("exitFullScreen") {
            onBackPressed()
        }
        binding.ivClose.setOnClickListener {
            emitter.emit("exitFullScreen")
        }
        speakerIcon = findViewById(R.id.iv_speaker)
        speakerIcon?.setOnClickListener {
            setSpeakerOn(unmuted)
        }
    }

    /**
     * The button inside the controller layout shows a collapse icon here and leaves full screen
     * through the same exitFullScreen event.
     */
    fun setUpFullScreenButton(brightcoveVideoView: BaseVideoView) {
        brightcoveVideoView.findViewById<ImageView>(R.id.iv_full_screen).apply {
            setImageResource(R.drawable.ic_collapse_video)
            setOnClickListener {
                brightcoveVideoView.eventEmitter.emit("exitFullScreen")
            }
        }
    }

    /**
     * An IMA component is bound only when shouldShowAds and isAdsEnabled both allow it. When
     * imaComponent stays null, startPlayback treats the item as having no ads.
     */
    fun setUpAds(media: FullscreenMedia) {
        if (shouldShowAds(media.scheduleAds, media.noads) && isAdsEnabled(this@FullscreenVideoActivity)) {
            val adsUrl = buildFullscreenAdUrl(media)
            imaComponent = bindIma(binding.brightcoveVideoView, adsUrl)
        }
    }

    /**
     * Starts loading the video, then registers the emitter handlers that drive playback, ads,
     * icons, analytics and seek tracking. It sets up the overlay play button last.
     */
    private fun setUpListeners() {
        val brightcoveVideoView = binding.brightcoveVideoView
        media?.let {
            loadVideo(brightcoveVideoView, it)
        }
        brightcoveVideoView.eventEmitter.on(
            "didSetVideo",
        ) {
            // Each newly set video is announced as readyToPlay before startPlayback, so the
            // readyToPlay handler below clears the flag and hides the controls.
            brightcoveVideoView.eventEmitter.emit("readyToPlay")
            media?.let {
                startPlayback(
                    it,
                )
            }
        }
        brightcoveVideoView.eventEmitter.on(
            "readyToPlay",
        ) {
            // Only a readyToPlay event that arrives while media is set flips the flag. Stop,
            // completion and reset set it back to true.
            if (readyToPlay && media != null) {
                readyToPlay = false
            }

            // Routes through the hideMediaControls handler, which keeps the overlay icon visible
            // at position 0 or while paused.
            brightcoveVideoView.eventEmitter.emit("hideMediaControls")

            if (pendingResume && resumePosition > 0) {
                brightcoveVideoView.start()
                setSpeakerOn(false)
                pendingResume = false
                resumePosition = 0
            }
        }

        brightcoveVideoView.eventEmitter.on(
            "play",
        ) { onPlay(it) }
        brightcoveVideoView.eventEmitter.on(
            "progress",
        ) { onProgress(it) }
        brightcoveVideoView.eventEmitter.on(
            "pause",
        ) { onPause(it) }
        brightcoveVideoView.eventEmitter.on(
            "didPlay",
        ) { onDidPlay(it) }
        brightcoveVideoView.eventEmitter.on(
            "didPause",
        ) { onDidPause(it) }
        brightcoveVideoView.eventEmitter.on(
            "stop",
        ) { onStop(it) }
        brightcoveVideoView.eventEmitter.on(
            "completed",
        ) { onCompleted(it) }
        // A wildcard handler that logs the type of every event the emitter sends, in addition to
        // the specific handlers.
        brightcoveVideoView.eventEmitter.on(
            "*",
        ) { onAnyEvent(it) }
        // One second after a skip, "play" is emitted on the main thread so the player continues.
        // Each event posts a new delayed task.
        brightcoveVideoView.eventEmitter?.on(
            "fastForward",
        ) { event ->
            brightcoveVideoView.postDelayed(
                FastForwardPlayTask(brightcoveVideoView),
                1_000,
            )
        }
        brightcoveVideoView.eventEmitter?.on(
            "rewind",
        ) { event ->
            brightcoveVideoView.postDelayed(
                RewindPlayTask(brightcoveVideoView),
                1_000,
            )
        }

        // A drag clears the seek bar tap listeners for as long as it lasts, and updateSeekTracking
        // in the stop handler puts them back. The start call passes the current position as both
        // positions.
        brightcoveVideoView.eventEmitter.on(
            "seekbarDraggingStart",
        ) { view ->
            clearSeekBarListener(brightcoveVideoView)
            media?.let {
                val seekPositionStart = brightcoveVideoView.currentPositionLong
                onSeekBarDraggedStart(
                    it,
                    seekPositionStart,
                    brightcoveVideoView.currentPositionLong,
                    analyticsManager,
                )
            }
        }

        brightcoveVideoView.eventEmitter.on(
            "seekbarDraggingStop",
        ) { view ->
            media?.let {
                // Both position arguments hold the position after the drag.
                onSeekBarDraggedStop(
                    it,
                    brightcoveVideoView.currentPositionLong,
                    brightcoveVideoView.currentPositionLong,
                    analyticsManager,
                )
            }
            updateSeekTracking()
        }

        // Stores the IMA manager so the play button and focus loss can resume or pause the ad. It
        // then retries startPlayback, which now passes the ads check.
        brightcoveVideoView.eventEmitter?.on("adsManagerLoaded") { event ->
            println("GoogleIMAEventType.ADS_MANAGER_LOADED")
            adsManager = event.properties["adsManager"] as? AdsManager
            media?.let { startPlayback(it) }
        }

        // Both ad start handlers set adPlaying. A break start shows the pause icon, while a single
        // ad start shows the play icon.
        brightcoveVideoView.eventEmitter.on("adBreakStarted") {
            adPlaying = true
            binding.icPlay.setPlayPauseIcon(R.drawable.ic_pause, binding.root)
        }

        brightcoveVideoView.eventEmitter.on("adStarted") {
            adPlaying = true
            binding.icPlay.setPlayPauseIcon(R.drawable.ic_play, binding.root)
        }

        brightcoveVideoView.eventEmitter.on("adPaused") {
            binding.icPlay.setPausedIcon(R.drawable.ic_play, binding.root, true)
        }

        // A failed ad clears adPlaying but does not reset the player.
        brightcoveVideoView.eventEmitter.on("didFailToPlayAd") {
            adPlaying = false
        }

        // If content had already progressed, a finished ad sends the player back to position 0
        // through resetPlayer.
        brightcoveVideoView.eventEmitter.on("adCompleted") {
            adPlaying = false
            if (progressed) {
                resetPlayer()
            }
        }

        brightcoveVideoView.eventEmitter.on("adBreakCompleted") {
            adPlaying = false
            if (progressed) {
                resetPlayer()
            }
        }

        brightcoveVideoView.eventEmitter.on("showMediaControls") {
            binding.icPlay.showPlayIcon(binding.root, true)
        }

        // The overlay icon is hidden only after playback has moved past 0 and is running, so it
        // stays visible before the first frame and while paused.
        brightcoveVideoView.eventEmitter.on("hideMediaControls") {
            if (binding.brightcoveVideoView.currentPositionLong > 0) {
                if (binding.brightcoveVideoView.isPlaying) {
                    binding.icPlay.hidePlayIcon(binding.root)
                }
            }
        }

        brightcoveVideoView.eventEmitter.on("configurationChanged") {
            setUpPlayerControls(this.brightcoveVideoView)
            updateSeekTracking()
        }

        // Seek tracking is re-applied each time a control bar is created, so the tap listeners
        // attach to its seek bar.
        brightcoveVideoView.eventEmitter.on("controlBarCreated") {
            updateSeekTracking()
        }

        // The overlay play icon starts hidden and is drawn above the video, together with the
        // close button.
        updateSeekTracking()
        binding.icPlay.visibility = View.GONE
        binding.ivClose.bringToFront()
        binding.icPlay.bringToFront()
        // During an ad, the button only resumes the ad and shows the pause icon. Otherwise it
        // toggles content playback and swaps the icon to match.
        binding.icPlay.setOnClickListener {
            if (adPlaying) {
                adsManager?.resume()

                binding.icPlay.setPlayPauseIcon(R.drawable.ic_pause, binding.root)
                return@setOnClickListener
            }

            if (binding.brightcoveVideoView.isPlaying) {
                binding.brightcoveVideoView.pause()
                binding.icPlay.setPausedIcon(R.drawable.ic_play, binding.root, true)
            } else {
                binding.brightcoveVideoView.start()
                binding.icPlay.setPlayPauseIcon(R.drawable.ic_pause, binding.root)
            }
        }
    }

    /**
     * Attaches tap listeners to the player's seek bar, and these send seek start and stop
     * analytics. Each callback passes the position at callback time as the second argument and the
     * value supplied by setSeekBarTapListeners as the third.
     */
    fun updateSeekTracking() {
        setSeekBarTapListeners(binding.brightcoveVideoView,
            { seekPositionStart ->
                media?.let {
                    onSeekBarDraggedStart(
                        it,
                        binding.brightcoveVideoView.currentPositionLong,
                        seekPositionStart,
                        analyticsManager,
                    )
                }
            },
            { seekPositionEnd ->
                media?.let {
                    onSeekBarDraggedStop(
                        it,
                        binding.brightcoveVideoView.currentPositionLong,
                        seekPositionEnd,
                        analyticsManager,
                    )
                }
            },
        )
    }

    /**
     * Shows the pause icon and reports the play with the old played value, so only the first play
     * since launch, stop or completion goes out with false.
     */
    private fun onPlay(it: Event) {
        binding.icPlay.setPlayingIcon(R.drawable.ic_pause, binding.root)
        media?.let {
            onPlayVideo(
                it,
                binding.brightcoveVideoView.currentPositionLong,
                analyticsManager,
                played,
            )
        }
        if (!played) {
            played = true
        }
    }

    /**
     * Progress analytics are skipped during ads and at position 0, but progressed is set on every
     * call, including during ads.
     */
    private fun onProgress(
        event: Event,
    ) {
        if (!adPlaying && media != null && binding.brightcoveVideoView.currentPositionLong > 0) {
            onProgressVideo(
                media!!,
                binding.brightcoveVideoView.currentPositionLong,
                analyticsManager,
            )
        }
        progressed = true
    }

    /**
     * Every pause shows the play icon. The pause analytics follow the same rule as onProgress: no
     * report during ads or at position 0.
     */
    private fun onPause(
        event: Event,
    ) {
        binding.icPlay.setStoppedIcon(R.drawable.ic_play, binding.root, true)
        if (!adPlaying && media != null && binding.brightcoveVideoView.currentPositionLong > 0) {
            onPauseVideo(
                media!!,
                binding.brightcoveVideoView.currentPositionLong,
                analyticsManager,
            )
        }
    }

    /**
     * The start of playback asks for audio focus. The empty callback means that a grant changes
     * nothing further here.
     */
    private fun onDidPlay(event: Event) {
        requestFocusAndPlay()
    }

    fun requestFocusAndPlay() {
        val brightcoveVideoView = binding.brightcoveVideoView
        requestAudioFocus(brightcoveVideoView) { }
    }

    /**
     * Pausing gives audio focus back, so other apps can play audio while the video is paused.
     */
    private fun onDidPause(event: Event) {
        abandonAudioFocus()
    }

    /**
     * A stop returns readyToPlay and played to their initial values, so onResume and onDestroy no
     * longer act. It then reports the stop with the current position.
     */
    private fun onStop(
        event: Event,
    ) {
        readyToPlay = true
        played = false
        media?.let {
            onStopVideo(
                it,
                binding.brightcoveVideoView.currentPositionLong,
                analyticsManager,
            )
        }
    }

    private fun onCompleted(
        event: Event,
    ) {
        onPlaybackEnded()
    }

    private fun onAnyEvent(event: Event) {
        Logger2.log("Event Log (FullScreen): ${event.type}")
    }

    /**
     * Clears the flags and reports completion, then after 300 ms rewinds through restartVideo,
     * which is posted on the root view's queue.
     */
    private fun onPlaybackEnded() {
        progressed = false
        readyToPlay = true
        played = false

        media?.let {
            onCompleteVideo(
                it,
                binding.brightcoveVideoView.currentPositionLong,
                analyticsManager,
            )
            played = false
        }

        binding.root.postDelayed({
            restartVideo()
        }, 300)
    }

    /**
     * When no ad is running, this rewinds to 0, re-emits readyToPlay and shows the play icon.
     * While an ad is running, it only shows the pause icon and leaves the position as it is.
     */
    private fun restartVideo() {
        readyToPlay = true
        if (!adPlaying) {
            binding.brightcoveVideoView.seekTo(0)

            binding.brightcoveVideoView.eventEmitter.emit("readyToPlay")
            readyToPlay = true
            binding.icPlay.setStoppedIcon(R.drawable.ic_play, binding.root, true)
        } else {
            binding.icPlay.setPlayingIcon(R.drawable.ic_pause, binding.root)
        }
    }

    /**
     * The TimerTask is used here only as a Runnable for View.postDelayed. Its run method emits
     * play on the view's emitter.
     */
    class FastForwardPlayTask(
        private val view: BrightcoveExoPlayerVideoView,
    ) : TimerTask() {
        override fun run() {
            view.eventEmitter.emit("play")
        }
    }

    /**
     * Works the same way as FastForwardPlayTask, but is posted after a rewind.
     */
    class RewindPlayTask(
        private val view: BrightcoveExoPlayerVideoView,
    ) : TimerTask() {
        override fun run() {
            view.eventEmitter.emit("play")
        }
    }

    /**
     * Uses the AudioFocusRequest stored by requestAudioFocus on Oreo and later, and the
     * listener-based call before that. Nothing happens if focus was never requested.
     */
    fun abandonAudioFocus() {
        if (isOreoOrLater()) {
            audioFocusRequest?.let {
                audioManager?.abandonAudioFocusRequest(it)
            }
        } else {
            audioManager?.abandonAudioFocus(audioFocusListener)
        }
    }

    /**
     * mute is the new state, and unmuted becomes its inverse. applyMute gets the stored volume and
     * returns the value kept for the next call.
     */
    fun setSpeakerOn(mute: Boolean) {
        unmuted = !mute
        speakerIcon?.run {
            volume = applyMute(volume, this, binding.brightcoveVideoView, mute)
        }
    }

    /**
     * For live items, a live landing is logged first when the id converts to a Long. The video
     * then comes from the Brightcove catalog when both videoId and accountId are non-empty, and
     * from sourceUrl otherwise; when neither is available, nothing is loaded.
     */
    fun loadVideo(videoView: BrightcoveExoPlayerVideoView, media: FullscreenMedia) {
        if (media.isLiveVideo) {
            val id = media.id?.toLong()

            if (id != null) {
                scope.launch {
                    analyticsManager.trackLiveLanding(
                        media.mediaId,
                        "/livestreams",
                        id,
                    )
                }
            }
        }
        val videoId = media.videoId
        val accountId = media.accountId
        if (!videoId.isNullOrEmpty() && !accountId.isNullOrEmpty()) {
            try {
                // The catalog replies through VideoListener, and a null Video is ignored. An
                // exception thrown while starting the lookup is logged and dropped, and a null
                // catalog skips the lookup.
                videoView.getEdgeCatalog(media.accountId, media.player)?.findVideoByID(
                    media.videoId,
                    object : VideoListener() {
                        override fun onVideo(video: Video?) {
                            video?.let { attachVideo(videoView, media, it) }
                        }
                    },
                )
            } catch (t: Throwable) {
                t.message.logError()
            }
        } else {
            val videoUrl = media.sourceUrl
            if (!videoUrl.isNullOrEmpty()) {
                // deliveryTypeOf chooses the delivery type from the URL.
                Video.createVideo(videoUrl, deliveryTypeOf(videoUrl)).apply {
                    attachVideo(videoView, media, this)
                }
                baseVideoView.analytics.setAccount("YOUR_BRIGHTCOVE_ACCOUNT_ID")
            }
        }
    }

    /**
     * Clears the view, adds the video, applies configureVideo to it and seeks to the position
     * stored in the media, so playback continues from there.
     */
    fun attachVideo(
        b: BrightcoveExoPlayerVideoView,
        media: FullscreenMedia,
        video: Video,
    ) {
        b.resetVideoView()
        brightcoveVideoView.add(video)

        brightcoveVideoView.configureVideo(video)
        brightcoveVideoView.seekTo(media.currentPosition)
    }

    fun startPlayback(media: FullscreenMedia) {
        // With ads bound, content starts only after adsManagerLoaded has set adsManager. Before
        // that, the didSetVideo call does nothing. With no ads bound, content starts at once.
        val adsEnabled = imaComponent != null
        if (adsEnabled && adsManager != null) {
            // Live items jump to the live edge. Other items resume at the stored currentPosition;
            // for example, an item left at 42_000 ms starts at 0:42.
            if (media.isLiveVideo) {
                brightcoveVideoView.seekToLive()
            } else {
                brightcoveVideoView.seekTo(media.currentPosition)
            }
            binding.icPlay.setPlayPauseIcon(R.drawable.ic_pause, binding.root)
            brightcoveVideoView.start()
            return
        }
        if (!adsEnabled) {
            if (media.isLiveVideo) {
                brightcoveVideoView.seekToLive()
            } else {
                brightcoveVideoView.seekTo(media.currentPosition)
            }
            binding.icPlay.setPlayPauseIcon(R.drawable.ic_pause, binding.root)
            brightcoveVideoView.start()
        }
    }

    /**
     * Acts only while media is set. It rewinds to 0, re-emits readyToPlay, shows the play icon and
     * clears progressed, so later ad completions do not reset the player again.
     */
    fun resetPlayer() {
        media?.let {
            readyToPlay = true

            binding.icPlay.setImageResource(R.drawable.ic_play)
            binding.brightcoveVideoView.seekTo(0)

            binding.brightcoveVideoView.eventEmitter.emit("readyToPlay")
            binding.icPlay.setStoppedIcon(R.drawable.ic_play, binding.root, true)
            progressed = false
        }
    }

    /**
     * Copies the media with the player's current position and playing state, and returns it under
     * DATA_FROM_FULL_SCREEN in this activity's own intent. When media is null, no result is set
     * and the activity is not finished here.
     */
    fun finishWithResult() {
        val currentMedia = media
        if (currentMedia != null) {
            // Update the FullscreenMedia with current video state
            val updatedMedia = currentMedia.copy(
                currentPosition = brightcoveVideoView.currentPositionLong,
                isPlaying = brightcoveVideoView.isPlaying,
            )

            intent.putExtra("DATA_FROM_FULL_SCREEN", updatedMedia)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Returns the result first, then queues the end analytics and calls the base handler. The
     * close button, the full-screen button and exitFullScreen events all lead here.
     */
    override fun onBackPressed() {
        finishWithResult()
        scope.launch {
            pendingMedia?.let {
                val mediaId = it.mediaId

                // Uses the same whole-second position as the stop events in onDestroy.
                analyticsManager.trackVideoEvent(
                    VideoEndEvent(
                        mediaId,
                        pendingMedia?.title ?: "",
                        pendingMedia?.shareUrl ?: "",
                        pendingMedia?.publishedDate.toString(),
                        pendingMedia?.duration!!,
                        if (live) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                        "YOUR_BRIGHTCOVE_ACCOUNT_ID",
                        pendingMedia?.accountId,
                        baseVideoView?.let {
                            (it.currentPositionLong / 1000).toInt()
                        } ?: 0,
                        path = pendingMedia?.path ?: "",
                    ),
                )
            }
        }
        super.onBackPressed()
    }

    /**
     * Stores the audio manager and, on Oreo and later, the AudioFocusRequest that
     * abandonAudioFocus needs. Earlier versions use the listener-based call. The callback runs
     * only when the result is AUDIOFOCUS_REQUEST_GRANTED, so a delayed or failed result, or a
     * missing audio manager, skips it.
     */
    fun requestAudioFocus(
        brightcoveVideoView: BrightcoveExoPlayerVideoView,
        function: (Any) -> Unit,
    ) {
        this.brightcoveVideoView = brightcoveVideoView
        audioManager = brightcoveVideoView.context.audioManager
        val result = if (isOreoOrLater()) {
            val attributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN,
            )
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(audioFocusListener)
                .build()
            audioFocusRequest?.let { audioManager?.requestAudioFocus(it) }
        } else {
            audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN,
            )
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            function(AudioFocusGranted)
        }
    }
}
