/*
 * Plays one article's video inside a list item, driving a Brightcove player and its IMA ads
 * through player events and keeping the inline and fullscreen play icons in sync. The constructor
 * registers every event handler once; from then on the handlers, clicks and the host's onPause,
 * onResume, restoreFromPosition and releaseAds calls all read and write a shared set of flags.
 * isAdPlaying, progressed, playStarted and pendingFirstLoad decide which listener callbacks fire
 * and whether content rewinds after ads. Entering fullscreen registers a back-press callback on
 * MainActivity, and leaving fullscreen removes it.
 */
package com.obveren.ui.main.video_details

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import com.obveren.R
import com.obveren.content.model.Article
import com.obveren.ui.MainActivity
import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.event.Event
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.ads.interactivemedia.v3.api.AdsManager
import app.ui.binding.ItemVideoPlayerBinding
import logging.AppLogger
import playback.PlayState
import utils.*

class VideoPlayerVH(view: View, itemClickListener: VideoDetailsVH.ItemClickListener) : VideoDetailsVH(view) {

    companion object {
        private val itemLayoutRes = R.layout.item_video_player

        /**
         * Inflates the player item layout into the given parent, without attaching it, and wraps
         * it in a new holder that reports to the given listener.
         */
        fun create(parent: ViewGroup, itemClickListener: VideoDetailsVH.ItemClickListener): VideoPlayerVH {
            return VideoPlayerVH(parent.inflate(getLayoutRes()), itemClickListener)
        }

        fun getLayoutRes(): Int = itemLayoutRes
    }

    private val binding = ItemVideoPlayerBinding.bind(view)
    private val itemListener = itemClickListener
    private var article: Article? = null

    private var volume = 1f
    private var imaComponent: GoogleIMAComponent? = null
    private var adsManager: AdsManager? = null

    // --- State flags ---
    private var isAdPlaying = false
    private var hasStarted = false
    private var pendingStart = false
    private var savedPosition = 0L
    private var speakerIcon: ImageView? = null
    private var fullscreenView: View? = null
    private var muted = true
    // Declared after binding on purpose: the initializer reads binding.playerContainer, so binding
    // must already be set.
    private var fullscreenParent: ViewGroup = binding.playerContainer
    // Adapter position that currently owns fullscreen; -1 means not in fullscreen.
    private var fullscreenPosition = -1
    private var progressed = false
    private var playStarted = false
    // True until the first readyToPlay or play event after a load, stop or completion; while true,
    // readyToPlay reports onVideoPrepared.
    private var pendingFirstLoad = true
    private var autoPlay = false

    // Registered only while in fullscreen, so Back leaves fullscreen. The call passes the current
    // position, which matches fullscreenPosition and so takes the exit branch.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            toggleFullscreen(absoluteAdapterPosition)
        }
    }

    private val isTablet: Boolean = isTabletDevice(itemView.context)

    init {
        binding.icPlay.setOnClickListener { onPlayClick(it) }
        setupEventListeners()
    }

    // Rewinds to 0 and emits readyToPlay itself, which makes onReadyToPlay run again. The icon
    // reset goes to the fullscreen icon when fullscreen is shown, otherwise to the inline one.
    private fun resetToStart() {
        binding.icPlay.setImageResource(R.drawable.ic_play)
        binding.brightcoveVideoView.seekTo(0L)
        binding.brightcoveVideoView.eventEmitter.emit("readyToPlay")

        val iv = fullscreenView?.findViewById<ImageView>(R.id.iv_play)
        if (fullscreenView == null) {
            resetIcon(binding.icPlay, R.drawable.ic_play, itemView, true)
        } else {
            iv?.let { resetIcon(it, R.drawable.ic_play, itemView, true) }
        }
        progressed = false
    }

    // Defaults to hiding. The ad callbacks call it with no argument so both play icons stay hidden
    // during ads.
    private fun setPlayIconVisible(visible: Boolean = false) {
        binding.icPlay.visibility = if (visible) View.VISIBLE else View.GONE
        (fullscreenView?.findViewById<View>(R.id.iv_play) as? ImageView)?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    // playStarted and pendingFirstLoad are cleared first so the next play counts as a fresh start.
    // The reset waits 300 ms and is skipped if an ad has begun by then, for example a post-roll,
    // so ad playback is not rewound.
    private fun onPlaybackCompleted() {
        playStarted = false
        pendingFirstLoad = true
        article?.let { itemListener.onCompleted(it, binding.brightcoveVideoView) }

        itemView.postDelayed({
            if (!isAdPlaying) {
                binding.brightcoveVideoView.seekTo(0L)
                binding.brightcoveVideoView.eventEmitter.emit("readyToPlay")
                if (fullscreenView == null) {
                    resetIcon(binding.icPlay, R.drawable.ic_play, itemView, true)
                } else {
                    fullscreenView?.findViewById<ImageView>(R.id.iv_play)
                        ?.let { resetIcon(it, R.drawable.ic_play, itemView, true) }
                }
                progressed = false
            }
        }, 300)
    }

    // The same position toggles fullscreen off, and any other position turns it on. For example,
    // with fullscreenPosition = -1, a call with 3 enters fullscreen; a second call with 3 exits it
    // and restores -1.
    private fun toggleFullscreen(position: Int) {
        if (fullscreenPosition == position) {
            exitFullscreenMode()
            fullscreenPosition = -1
            backPressedCallback.remove()
        } else {
            fullscreenPosition = position
            enterFullscreenMode()
            val activity = itemView.context.getActivity()
            (activity as MainActivity).onBackPressedDispatcher.addCallback(
                activity,
                backPressedCallback
            )
        }
    }

    // The field becomes the opposite of the argument, while updateVolume receives the old value.
    // The caller passes the current field, so each click flips it.
    private fun toggleMute(muted: Boolean) {
        this.muted = !muted
        volume = updateVolume(volume, speakerIcon, binding.brightcoveVideoView, muted)
    }

    private fun enableAudioFocus() {
        setAudioFocusListener(binding.brightcoveVideoView, adsManager) {
        }
    }

    private fun enableSeekBar() {
        setSeekBarListeners(binding.brightcoveVideoView, {
            article?.let { article ->
                itemListener.onSeekTo(
                    article,
                    binding.brightcoveVideoView,
                    it
                )
            }
        }, {
            article?.let { article ->
                itemListener.onPositionChanged(
                    article,
                    binding.brightcoveVideoView,
                    it
                )
            }
        })
    }

    // The fullscreen view is created lazily and reused while it exists. Exit sets it to null, so
    // each new entry builds a fresh one.
    private fun enterFullscreenMode() {
        if (fullscreenView == null) {
            fullscreenView = createFullscreenView(itemView, fullscreenParent)
        }
        val root = itemView
        enterFullscreen(
            root,
            binding.brightcoveVideoView,
            fullscreenView,
            fullscreenParent,
            {
                toggleFullscreen(absoluteAdapterPosition)
            },
            {}
        )
    }

    // Clearing fullscreenView sends later icon updates back to the inline icon only. The play icon
    // is reset only when content is not playing, so a running video keeps its pause icon.
    private fun exitFullscreenMode() {
        val root = itemView
        exitFullscreen(
            root,
            binding.brightcoveVideoView,
            fullscreenView,
            fullscreenParent
        )
        fullscreenView = null
        if(binding.brightcoveVideoView.isPlaying.not()) {
            resetIcon(binding.icPlay, R.drawable.ic_play, itemView, true)
        }
        binding.brightcoveVideoView.eventEmitter.emit("exitFullScreen")
    }

    fun hasPlayed(): Boolean = hasStarted

    // Counts ads as active playback, not only the content player.
    fun isPlaybackActive(): Boolean = binding.brightcoveVideoView.isPlaying || isAdPlaying

    // Besides freeing the ad objects, resets the start flags so the next load reports
    // onVideoPrepared again and a first play with playStarted = false.
    fun releaseAds() {
        imaComponent?.let { cleanupAds(it, adsManager) }

        binding.brightcoveVideoView.apply {
            releaseVideoView(this)
        }
        imaComponent = null
        adsManager = null
        isAdPlaying = false
        hasStarted = false
        pendingFirstLoad = true
        playStarted = false
    }

    // With an ad in progress, only the ad resumes, and pendingStart and savedPosition are kept so
    // content can start on a later readyToPlay. If autoStart is true and the position is positive,
    // the video seeks and starts at once. A zero position never auto-starts, here or in
    // onReadyToPlay.
    fun restoreFromPosition(position: Long, autoStart: Boolean) {
        pendingStart = autoStart
        savedPosition = position

        binding.ivThumbnail.visibility = View.GONE
        binding.brightcoveVideoView.visibility = View.VISIBLE

        if (isAdPlaying) {
            adsManager?.resume()
        } else if (autoStart && position > 0L) {
            binding.brightcoveVideoView.seekTo(position)
            binding.brightcoveVideoView.start()
            pendingStart = false
        }
    }

    // Runs from init, before article is assigned, so the media-controller layout is chosen with a
    // null article. The fullscreen and speaker icons are looked up inside the controller layout
    // set just above, so the controller must be set first.
    fun setupEventListeners() {
        val videoView = binding.brightcoveVideoView

        val mediaLayout =
            if (article?.heroMedia.isLiveMedia()) R.layout.media_controller_live else R.layout.media_controller_detail
        videoView.setMediaController(BrightcoveMediaController(videoView, mediaLayout))

        val fullscreen = videoView.findViewById<ImageView>(R.id.iv_full_screen)
        speakerIcon = videoView.findViewById<ImageView>(R.id.iv_speaker)

        fullscreen.setOnClickListener { onFullscreenClick(it) }
        speakerIcon?.setOnClickListener { onSpeakerClick(it) }

        // Basic playback events
        videoView.eventEmitter.on("play") { onPlay(it) }
        videoView.eventEmitter.on("didSetVideo") { onDidSetVideo(videoView, it) }
        videoView.eventEmitter.on("readyToPlay") { onReadyToPlay(videoView, it) }
        videoView.eventEmitter.on("pause") { onPauseEvent(it) }
        videoView.eventEmitter.on("didPlay") { onDidPlay(it) }
        videoView.eventEmitter.on("didPause") { onDidPause(it) }
        videoView.eventEmitter.on("stop") { onStop(it) }
        videoView.eventEmitter.on("progress") { onProgress(it) }
        videoView.eventEmitter.on("completed") { onCompleted(it) }

        // Every event is logged
        videoView.eventEmitter.on("*") { onAnyEvent(it) }

        // Seek bar
        videoView.eventEmitter.on("seekbarDraggingStart") { onSeekbarDraggingStart(it) }
        videoView.eventEmitter.on("seekbarDraggingStop") { onSeekbarDraggingStop(it) }

        // Ad events
        videoView.eventEmitter.on("adBreakStarted") { onAdBreakStarted(it) }
        videoView.eventEmitter.on("adStarted") { onAdStarted(it) }
        videoView.eventEmitter.on("adPaused") { onAdPaused(it) }
        videoView.eventEmitter?.on("adProgress") { onAdProgress(it) }
        videoView.eventEmitter.on("adCompleted") { onAdCompleted(it) }
        videoView.eventEmitter.on("adBreakCompleted") { onAdBreakCompleted(it) }
        videoView.eventEmitter?.on("adError") { onAdError(videoView, it) }
        videoView.eventEmitter?.on("didFailToPlayAd") {
            onAdFailedToPlay(
                videoView,
                it
            )
        }
        videoView.eventEmitter?.on("adsManagerLoaded") { onAdsManagerLoaded(it) }

        videoView.eventEmitter.on("showSeekControls") { onShowSeekControls(it) }
        videoView.eventEmitter.on("showMediaControls") { onShowMediaControls(it) }
        videoView.eventEmitter.on("hideMediaControls") { onHideMediaControls(it) }
        videoView.eventEmitter.on("didHideMediaControls") { onDidHideMediaControls(it) }
    }

    // Keeps the current position in savedPosition. A later restore call with autoStart can start
    // from it once readyToPlay fires.
    override fun onPause() {
        pauseVideo(binding.brightcoveVideoView, adsManager)
        resetIcon(binding.icPlay, R.drawable.ic_play, itemView, true)
        savedPosition = binding.brightcoveVideoView.currentPositionLong
    }

    // Starts content unconditionally, even right after resuming an interrupted ad.
    override fun onResume() {
        if (isAdPlaying) adsManager?.resume()
        binding.icPlay.visibility = View.GONE
        binding.ivThumbnail.visibility = View.GONE
        binding.icPlay.setIcon(R.drawable.ic_pause, itemView)
        binding.brightcoveVideoView.visibility = View.VISIBLE
        binding.brightcoveVideoView.start()
    }

    // ─────────────────────────────────────────
    // Click Handlers & Event Callbacks
    // ─────────────────────────────────────────

    private fun onFullscreenClick(v: View) {
        // Does nothing until an article is set.
        val article = article ?: return
        toggleFullscreen(absoluteAdapterPosition)
        itemListener.onFullscreenRequested(article, binding.brightcoveVideoView, absoluteAdapterPosition)
    }

    private fun onSpeakerClick(it: View) {
        toggleMute(muted)
    }

    // The listener receives playStarted before it is set here. It sees false on the first play
    // after a load, stop or completion, and true on plays after that.
    private fun onPlay(it: Event) {
        binding.icPlay.setIcon(R.drawable.ic_pause, itemView)
        fullscreenView?.findViewById<ImageView>(R.id.iv_play)
            ?.setIcon(R.drawable.ic_pause, itemView)

        itemListener.onPlayStateChanged(PlayState.PLAYING)
        article?.let { article ->
            itemListener.onPlaying(
                article,
                binding.brightcoveVideoView,
                playStarted
            )
        }
        // Clearing this stops a later readyToPlay from reporting onVideoPrepared again for the
        // same load.
        pendingFirstLoad = false
        if (playStarted.not()) {
            playStarted = true
        }
    }

    // Emits readyToPlay straight away, so onReadyToPlay runs once the video is set. It then tells
    // the listener whether to autoplay.
    private fun onDidSetVideo(videoView: BrightcoveExoPlayerVideoView, it: Event) {
        enableSeekBar()
        videoView.eventEmitter.emit("readyToPlay")
        itemListener.onAdsManagerReady(autoPlay)
    }

    private fun onReadyToPlay(videoView: BrightcoveExoPlayerVideoView, it: Event) {
        if (pendingFirstLoad) {
            article?.let { itemListener.onVideoPrepared(it, binding.brightcoveVideoView) }
            pendingFirstLoad = false
        }
        // Starts only when a restore asked for it with a positive position. Both values are then
        // cleared so later readyToPlay events, such as the one after a rewind, do not start
        // playback again.
        if (pendingStart && savedPosition > 0L) {
            videoView.start()
            pendingStart = false
            savedPosition = 0L
        }
    }

    private fun onPauseEvent(it: Event) {
        resetIcon(binding.icPlay, R.drawable.ic_play, itemView, true)
        fullscreenView?.findViewById<ImageView>(R.id.iv_play)
            ?.let { icon -> resetIcon(icon, R.drawable.ic_play, itemView, true) }

        // Pauses during ads or at position 0 are not reported to the listener.
        if (isAdPlaying.not() && article != null && binding.brightcoveVideoView.currentPositionLong > 0L) {
            itemListener.onPaused(article!!, binding.brightcoveVideoView)
        }
    }

    private fun onDidPlay(it: Event) {
        enableAudioFocus()
        hasStarted = true
    }

    private fun onDidPause(it: Event) {
        releaseAudioFocus()
    }

    private fun onStop(it: Event) {
        playStarted = false
        pendingFirstLoad = true
        article?.let { itemListener.onStopped(it, binding.brightcoveVideoView) }
    }

    // progressed marks that content has played. After an ad completes, it decides whether to
    // rewind to the start; after an ad error, it stops the autoplay fallback.
    private fun onProgress(it: Event) {
        if (isAdPlaying.not() && article != null && binding.brightcoveVideoView.currentPositionLong > 0L) {
            itemListener.onProgress(article!!, binding.brightcoveVideoView)
        }
        progressed = true
        hasStarted = true
    }

    private fun onCompleted(it: Event) = onPlaybackCompleted()

    private fun onAnyEvent(it: Event) {
        AppLogger.log("Event Log (VideoPlayerVH): ${it.type}")
    }

    // Reports the position at drag start and drag end, with the seek bar listeners off in between.
    private fun onSeekbarDraggingStart(it: Event) {
        disableSeekBar(binding.brightcoveVideoView)
        article?.let { itemListener.onPositionChanged(it, binding.brightcoveVideoView, binding.brightcoveVideoView.currentPositionLong) }
    }

    private fun onSeekbarDraggingStop(it: Event) {
        article?.let { itemListener.onPositionChanged(it, binding.brightcoveVideoView, binding.brightcoveVideoView.currentPositionLong) }
        enableSeekBar()
    }

    private fun onAdBreakStarted(it: Event) {
        isAdPlaying = true
        setPlayIconVisible()
        enableAudioFocus()
    }

    private fun onAdStarted(it: Event) {
        isAdPlaying = true
        setPlayIconVisible()
    }

    private fun onAdPaused(it: Event) {
        binding.icPlay.animateIcon(R.drawable.ic_play, itemView, true)
    }

    private fun onAdProgress(it: Event) {
        isAdPlaying = true
        setPlayIconVisible()
    }

    // When a post-roll ends after content had progressed, the player is rewound and shows the play
    // icon again. A pre-roll before any progress leaves the position unchanged.
    private fun onAdCompleted(it: Event) {
        isAdPlaying = false
        if (progressed) resetToStart()
        releaseAudioFocus()
    }

    private fun onAdBreakCompleted(it: Event) {
        isAdPlaying = false
        if (progressed) resetToStart()
    }

    // Frees the ad objects and shows the player. If content never progressed and autoPlay is set,
    // onResume starts content in place of the failed ad.
    private fun onAdError(
        videoView: BrightcoveExoPlayerVideoView,
        it: Event
    ) {
        imaComponent?.let {
            cleanupAds(it, adsManager)
        }
        isAdPlaying = false
        videoView.visibility = View.VISIBLE
        if (progressed.not() && autoPlay) {
            onResume()
        }
    }

    // Same recovery as onAdError, for ads that load but fail to play.
    private fun onAdFailedToPlay(
        videoView: BrightcoveExoPlayerVideoView,
        it: Event
    ) {
        imaComponent?.let {
            cleanupAds(it, adsManager)
        }
        isAdPlaying = false
        videoView.visibility = View.VISIBLE
        if (progressed.not() && autoPlay) {
            onResume()
        }
    }

    // The cast yields null when the event carries no AdsManager, and later resume and cleanup
    // calls then skip it.
    private fun onAdsManagerLoaded(it: Event) {
        println("GoogleIMAEventType.ADS_MANAGER_LOADED")
        adsManager = it.properties["adsManager"] as? AdsManager
        itemListener.onAdsManagerReady(autoPlay)
    }

    private fun onShowSeekControls(it: Event) {
        binding.icPlay.showIcon(itemView, true)
    }

    private fun onShowMediaControls(it: Event) {
        binding.icPlay.showIcon(itemView, true)
    }

    // Hides the play icon only while content is actually playing past 0, so a paused or unstarted
    // video keeps it visible.
    private fun onHideMediaControls(it: Event) {
        if (binding.brightcoveVideoView.currentPositionLong > 0L && binding.brightcoveVideoView.isPlaying) {
            binding.icPlay.hideIcon(itemView)
        }
    }

    private fun onDidHideMediaControls(it: Event) {
        if (binding.brightcoveVideoView.currentPositionLong > 0L && binding.brightcoveVideoView.isPlaying) {
            binding.icPlay.hideIcon(itemView)
        }
    }

    // Order matters: an active ad break takes priority, so a tap during an ad resumes the ad and
    // never pauses or starts content. Otherwise the tap toggles between pause and start.
    private fun onPlayClick(v: View) {
        binding.brightcoveVideoView.visibility = View.VISIBLE
        binding.ivThumbnail.visibility = View.GONE

        when {
            isAdPlaying -> {
                adsManager?.resume()
                binding.icPlay.updateIcon(R.drawable.ic_pause, itemView)
            }

            binding.brightcoveVideoView.isPlaying -> {
                binding.brightcoveVideoView.pause()
                binding.icPlay.animateIcon(R.drawable.ic_play, itemView, true)
            }

            else -> {
                binding.brightcoveVideoView.start()
                binding.icPlay.updateIcon(R.drawable.ic_pause, itemView)
            }
        }
    }

}
