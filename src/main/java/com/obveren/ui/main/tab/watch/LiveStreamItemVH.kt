/*
 * Binds a landing-list row for a live stream that either plays the current stream in a shared
 * player or counts down to the next one. bind takes the first stream entry, decides live versus
 * upcoming from its nearest timestamp, resets both timers and panels, then calls playVideo or
 * startCountdownTimer. Each timer runs on the main dispatcher and, when its time runs out, calls
 * bind again with the stored item, so the row cycles from countdown to live to the next countdown.
 * The player view comes from a cache shared across holders, keyed by streamId, which bind sets;
 * the video methods rely on bind having run first.
 */
package com.obveren.ui.main.tab.watch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.landing.holders.DividerItem
import app.landing.item.LiveStreamItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.ui.binding.LivestreamItemBinding
import app.ui.buildArticleAdUrl
import app.ui.hasText
import app.ui.setHtmlTextWithSymbols
import app.ui.splitHoursMinutesSeconds
import app.ui.startBlinking
import com.obveren.content.mapper.toLiveStreamItemDetails
import com.obveren.content.model.LiveStreamData
import com.obveren.ui.main.tab.LandingVH
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import playback.PlayerViewCache

class LiveStreamItemVH(
    private val binding: LivestreamItemBinding,
    private val itemClickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Kept so both timers and onResume can rebind the same item.
     */
    private var item: LiveStreamItem? = null
    private var streamData: LiveStreamData? = null
    private var isLive = false

    /**
     * Each job is launched in its own scope that is not tied to the view, so onRecycled and the
     * cancel methods are what stop them.
     */
    private var streamEndJob: Job? = null
    private var countdownJob: Job? = null

    /**
     * Set from the player's ad-event callback; resumeVideo restarts playback only when this is
     * true.
     */
    private var isPlaying = false

    private val player: PlayerViewCache = PlayerViewCache.getInstance(itemView.context)
    /**
     * Empty until bind runs; every player call uses it as the key into the shared cache.
     */
    private var streamId: String = ""

    init {
        itemView.setOnClickListener(this::onItemClicked)
    }

    private fun onItemClicked(v: View) {
    }

    override fun bind(item: LiveStreamItem) {
        this.item = item
        streamId = item.componentId


        // Maps each stream entity to details, pairing it with the recurring event whose mid
        // matches; a null entity gives a null entry.
        val details = item.liveStream?.map { entity ->
            entity?.toLiveStreamItemDetails(item.recurringEvent?.firstOrNull { event -> event?.mid == entity.mid })
        }
        // Only the first entry is shown; a null first entry leaves the row as it was.
        val activeStream = details?.firstOrNull()
        activeStream?.let { streamData ->
            this.streamData = streamData

            val (live, nearestTime) = streamData.nearestTimestamp

            // Live only when the flag is true and both start and end times are known.
            val isContentLive =
                live == true
                        && streamData.startTime != null
                        && streamData.endTime != null

            // Milliseconds until the nearest start; a start 10,000 ms ahead gives about 10000, and
            // a start already passed gives zero or less.
            val upcomingMillis =
                if (!isContentLive)
                    nearestTime?.first
                        ?.minus(System.currentTimeMillis())
                else null

            // Milliseconds left until the end time held in the second pair, used to schedule
            // teardown.
            val liveRemainingMillis =
                if (isContentLive)
                    streamData.nearestTimestamp.second
                        ?.second
                        ?.minus(System.currentTimeMillis())
                else null

            isLive = isContentLive
            // Both timers and both panels are reset before a state is chosen, so a rebind never
            // leaves an old timer or panel running.
            cancelCountdownTimer()
            cancelStreamEndTimer()
            setCountdownVisible(false)
            setLiveContentVisible(false)

            itemClickListener.onSelectionChanged(isContentLive)

            when {
                isContentLive -> {
                    setLiveContentVisible(true)
                    playVideo(item, streamData, liveRemainingMillis)

                }

                // When the row is neither live nor has a start time, both panels stay hidden.
                upcomingMillis != null -> {
                    binding.tvMainTitle.text = streamData.name
                    setCountdownVisible(true)
                    startCountdownTimer(upcomingMillis)
                }
            }
        }
    }


    fun cancelCountdownTimer() {
        if (countdownJob?.isActive == true) {
            countdownJob?.cancel()
        }
        countdownJob = null
    }

    fun cancelStreamEndTimer() {
        if (streamEndJob?.isActive == true) {
            streamEndJob?.cancel()
        }
        streamEndJob = null
    }

    fun isVideoPlaying(): Boolean {
        return player.isPlaying(streamId)
    }

    fun playVideo(
        liveItem: LiveStreamItem,
        data: LiveStreamData,
        remainingMillis: Long?
    ) {
        // When either id is missing it returns before the title, player and end timer are set up.
        val accountId = data.brightcoveId
        val videoId = data.brightcoveAccount
        if (videoId.isNullOrEmpty()
            || accountId.isNullOrEmpty()
        ) return

        setLiveContentVisible(true)
        bindTitleAndDescription(data)


        val adUrl = itemView.context.buildArticleAdUrl(
            null,
            data.videoUrlHls,
            data.mid,
            data.name,
            "NA;cat:NA"
        )
        // The cache returns a player view keyed by componentId; this local name shadows the cache
        // field, hence this.player below.
        val player = player.getLivePlayer(
            itemView.context,
            liveItem.componentId,
            data,
            adUrl
        )

        // Move the shared player view into this holder's container
        if (player.parent != binding.videoContainer) {
            (player.parent as? ViewGroup)?.removeView(player)
            // Clears any other view left in the container so it holds only this player.
            binding.videoContainer.removeAllViews()
            binding.videoContainer.addView(player)
        }

        // Autoplay follows isLive, which bind sets just before calling this.
        this.player.showPlayer(
            liveItem.componentId,
            autoplay = isLive,
            container = itemView,
            publisherAdViewContainer = binding.videoContainer,
            onEnterFullscreen = ::onBufferStateChanged,
            onExitFullscreen = { ignoreCallback() },
            onAdEvent = ::onPlayingStateChanged
        )

        // With no remaining time no end timer starts, so the row does not switch back on its own.
        remainingMillis?.let { startStreamEndTimer(it) }
    }

    /**
     * Reports the expanded state to the listener and, when true, also reports a DividerItem as
     * loaded.
     */
    private fun onBufferStateChanged(state: Boolean) {
        itemClickListener.onExpandChanged(state)
        if (state) {
            itemClickListener.onDataLoaded(DividerItem)
        }
    }

    private fun onPlayingStateChanged(state: Boolean) {
        this.isPlaying = state
        itemClickListener.onToggleChanged(state)
    }

    private fun ignoreCallback() {
    }


    /**
     * Stops both timers so a recycled holder does not later rebind a stale item.
     */
    override fun onRecycled() {
        cancelStreamEndTimer()
        cancelCountdownTimer()
    }

    fun resumeVideo() {
        if (isPlaying) {
            player.playExclusively(streamId)
        }
    }

    fun showVideoAndPlay() {
        binding.videoContainer.visibility = View.VISIBLE
        player.playExclusively(streamId)
    }

    fun releaseVideo() {
        player.removePlayer(streamId)
        player.clearPlayer(streamId)
    }


    fun showVideoAndResume() {
        binding.videoContainer.visibility = View.VISIBLE
        player.focusPlayer(streamId)
    }


    fun showLiveBadge() {
        binding.txvLiveBroadcast.setCompoundDrawablesWithIntrinsicBounds(
            DrawableRes.ic_live_video,
            0,
            0,
            0
        )
        binding.txvLiveBroadcast.startBlinking()
    }

    fun setLiveContentVisible(visible: Boolean) {
        val v = if (visible) View.VISIBLE else View.GONE
        binding.layoutLiveVideo.visibility = v
        binding.layoutLiveDesc.visibility = v
        binding.divider.visibility = v
    }

    fun setCountdownVisible(visible: Boolean) {
        binding.layoutCountdown.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each text view is hidden when its text is empty, but the text is still set on it.
     */
    fun bindTitleAndDescription(data: LiveStreamData) {
        showLiveBadge()
        binding.tvTitle.apply {
            visibility = if (data.name.hasText()) View.VISIBLE else View.GONE
            setHtmlTextWithSymbols(data.name)
        }
        binding.tvDescription.apply {
            visibility = if (data.description.hasText()) View.VISIBLE else View.GONE
            setHtmlTextWithSymbols(data.description)
        }
    }

    fun startCountdownTimer(millisUntilFinished: Long) {
        countdownJob?.cancel()
        // Runs on the main thread, so the binding can be updated directly.
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            var timeLeft = millisUntilFinished

            // Ticks once per second by subtracting 1000 instead of reading the clock; 3500 ms
            // shows 3500, 2500, 1500 and 500, then reaches -500 and exits after about four
            // seconds.
            while (timeLeft > 0 && isActive) {
                val time = splitHoursMinutesSeconds(timeLeft)
                binding.hourRem.text = time.first
                binding.minRem.text = time.second
                binding.secRem.text = time.third

                delay(1000)
                timeLeft -= 1000
            }
            // Only a countdown that ran out reaches this point; it hides the countdown and rebinds
            // so the stream that has now started is picked up.
            if (timeLeft <= 0) {
                itemClickListener.onSelectionChanged(false)
                setCountdownVisible(false)
                cancelCountdownTimer()
                item?.let { bind(it) }
            }
        }
    }

    fun startStreamEndTimer(remainingMillis: Long) {
        streamEndJob?.cancel()
        streamEndJob = CoroutineScope(Dispatchers.Main).launch {
            var timeLeft = remainingMillis

            // A non-positive remaining time skips the loop and tears down at once.
            while (timeLeft > 0 && isActive) {
                delay(1000)
                timeLeft -= 1000
            }

            // A cancelled job stops here without touching the player.
            if (timeLeft > 0) return@launch
            // Stream has ended: tear down the player, then rebind to show the next countdown
            player.releasePlayer(streamId)
            player.stopPlayer(streamId)
            releaseVideo()

            // Waits two seconds after teardown before switching panels and rebinding.
            delay(2000)
            setLiveContentVisible(false)
            setCountdownVisible(true)
            cancelStreamEndTimer()
            item?.let { bind(it) }
        }

    }

    fun onPause() {
        player.resumePlayer(streamId)
    }

    /**
     * Rebinding works out the live or upcoming state again from the current time and restarts
     * whichever timer applies.
     */
    fun onResume() {
        item?.let { bind(it) }
    }

    fun stopVideo() {
        player.stopPlayer(streamId)
    }

    companion object {
        val layoutId get() = LayoutIds.item_livestream

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH {
            // attachToParent is false, so the root is inflated with the parent's layout params but
            // left for the list to attach.
            val binding =
                LivestreamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LiveStreamItemVH(binding, itemClickListener)
        }
    }
}
