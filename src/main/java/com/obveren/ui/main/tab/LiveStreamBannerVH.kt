/*
 * Shows one live-stream banner in a landing list, either as a countdown when the stream is near or
 * as a live card until it ends. Bind chooses the mode from the banner's nearestTimestamp and
 * starts coroutines on the main thread. These coroutines tick the countdown, wait for the live end
 * and refresh the title. When a countdown or live period runs out, the coroutine calls bind again
 * on the same item, so the banner rebuilds against the current time. The three job fields are
 * shared state, and the cancel methods and onRecycled must stop them before the holder is reused.
 */
package com.obveren.ui.main.tab

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.landing.item.LiveStreamBannerItem
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StyleIds
import app.ui.ImageLoader
import app.ui.binding.LiveStreamBannerBinding
import app.ui.getScaledScreenWidth
import app.ui.hideViews
import app.ui.isTablet
import app.ui.showViews
import app.ui.splitHoursMinutesSeconds
import com.obveren.content.mapper.toLiveStreamBannerDetails
import com.obveren.content.model.LiveStreamBannerDetails
import com.obveren.util.relativeTimeAgo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.threeten.bp.Instant

class LiveStreamBannerVH(
    val binding: LiveStreamBannerBinding,
    private val clickListener: LandingVH.OnLandingItemClickListener
) : LandingVH(binding.root) {

    /**
     * Each job runs in its own CoroutineScope(Dispatchers.Main) with no parent, so only
     * cancelTimers, cancelCountdown or onRecycled stops it.
     */
    private var refreshJob: Job? = null
    private var endTimerJob: Job? = null
    private var countdownJob: Job? = null

    companion object {
        val layoutId = LayoutIds.item_live_stream_banner

        fun create(
            parent: ViewGroup,
            itemClickListener: LandingVH.OnLandingItemClickListener
        ): LandingVH = LiveStreamBannerVH(
            LiveStreamBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), itemClickListener
        )
    }

    override fun bind(item: LiveStreamBannerItem) {
        hideViews(binding.liveContentParent, binding.bannerLayout, binding.topDivider, binding.bottomDivider)
        // Only the first banner is used. It is kept only if both start and end times exist;
        // otherwise all jobs stop, the banner stays hidden and bind returns early.
        val banner = item.liveStreamBanners?.map { it.toLiveStreamBannerDetails()}?.firstOrNull()?.takeIf {
            it.startTime != null && it.endTime != null
        } ?: run {
            cancelCountdown()
            cancelTimers()
            hideViews(binding.liveContentParent)
            return
        }

        // The first element of nearestTimestamp picks live mode; its second element holds the
        // countdown target and the live end time in epoch milliseconds.
        val getLive = banner.nearestTimestamp.first
        itemView.setOnClickListener { clickListener.onUrlClick(banner.nid) }
        // Holders are reused and bind re-enters from its own timers, so earlier jobs stop
        // before new ones start.
        cancelCountdown()
        cancelTimers()
        if (!getLive) {
            val countDownTime = banner.nearestTimestamp.second?.first
            // With no countdown target, no job starts and the banner stays hidden. The time left
            // is the target minus now, so a target in the past gives zero or less.
            countDownTime?.minus(System.currentTimeMillis())?.let { timeLeft ->
                var started = false

                countdownJob = CoroutineScope(Dispatchers.Main).launch {
                    var remainingMillis = timeLeft
                    // The loop steps one second per tick by subtracting from the start value, not
                    // by reading the clock again. If timeLeft is already zero or below, the loop
                    // is skipped and the code goes straight to the rebind.
                    while (remainingMillis > 0 && isActive) {
                        // Nothing shows until five minutes (300000 ms) remain. For example,
                        // timeLeft 420000 needs 120 ticks before the banner appears.
                        if (remainingMillis <= 5 * 60 * 1000) {
                            // The started flag runs the view setup and the listener calls once per
                            // countdown. Later ticks only update the clock text.
                            if(!started){
                                showViews(binding.liveContentParent, binding.bannerLayout, binding.countdownClockIcon, binding.countdownText, binding.topDivider, binding.bottomDivider)
                                hideViews(binding.soundwaveIcon, binding.liveImage)
                                binding.titleText.text = buildTitle(banner)
                                scheduleMarquee(binding.titleText)
                                started = true
                                clickListener.onPlaybackChanged(true)
                                clickListener.onSelectionChanged(false)
                            }
                            val (_, minutes, seconds) = splitHoursMinutesSeconds(remainingMillis)
                            binding.countdownText.text = "$minutes:$seconds"
                        }

                        delay(1000)
                        remainingMillis -= 1000
                    }
                    if (remainingMillis <= 0) {
                        clickListener.onSelectionChanged(false)
                        // Re-running bind cancels this holder's jobs and rebuilds the
                        // banner from the same item against the current time.
                        bind(item)
                        cancelCountdown()
                    }
                }
            }
        }
        if (getLive) {
            showViews(binding.liveContentParent, binding.bannerLayout, binding.liveImage, binding.soundwaveIcon, binding.topDivider, binding.bottomDivider)
            hideViews(binding.countdownClockIcon, binding.countdownText)

            binding.titleText.text = buildTitle(banner)
            scheduleMarquee(binding.titleText) // Delay to allow layout measurement
            binding.titleText.requestFocus()
            ImageLoader.loadImageIfAlive(binding.liveImage, banner.thumbnailUrl, itemView)
            ImageLoader.loadResourceIfAlive(binding.soundwaveIcon, DrawableRes.ic_soundwave, itemView)

            // If the end time is missing the duration is 0L, so the end loop is skipped and
            // playback is reported off at once.
            val totalLiveDuration = banner.nearestTimestamp.second?.second?.minus(System.currentTimeMillis()) ?: 0L
            endTimerJob = CoroutineScope(Dispatchers.Main).launch {
                var remainingMillis = totalLiveDuration

                while (remainingMillis > 0 && isActive) {
                    delay(1000)
                    remainingMillis -= 1000
                }
                if (remainingMillis <= 0) {
                    clickListener.onPlaybackChanged(false)
                    clickListener.onSelectionChanged(false)
                    bind(item)
                    cancelTimers()
                }
            }
            clickListener.onPlaybackChanged(true)
            clickListener.onSelectionChanged(true)
            // Refresh logic every 3 minutes
            refreshJob = CoroutineScope(Dispatchers.Main).launch {
                while (isActive) {
                    delay(3 * 60 * 1000)
                    binding.titleText.text = buildTitle(banner)
                    scheduleMarquee(binding.titleText)
                }
            }
        }
    }

    private fun buildTitle(banner: LiveStreamBannerDetails): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val boldSpanText = SpannableString((banner.name))
        // startDateTime is treated as seconds and scaled to milliseconds. A missing value falls
        // back to epoch millisecond 0.
        val relativeTime =
            relativeTimeAgo(Instant.ofEpochMilli(banner.startDateTime?.toLong()?.times(1000) ?: 0L), Instant.now())
        val smallSpanText = SpannableString(relativeTime)
        boldSpanText.setSpan(
            TextAppearanceSpan(itemView.context, StyleIds.BeritaTextAppearance_H7),
            0,
            banner.name?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(boldSpanText)
        // The separator and timestamp style are added only when relativeTimeAgo returns non-empty
        // text, so a bare name gets no trailing space or tab.
        if (smallSpanText.isNotEmpty()) {
            builder.append(" \t")
            smallSpanText.setSpan(
                TextAppearanceSpan(itemView.context, StyleIds.BeritaTextAppearance_Timestamp),
                0,
                smallSpanText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(smallSpanText)
        }
        return builder
    }

    private fun scheduleMarquee(text: TextView) {
        // Posting defers the check until after layout, when text.width holds a measured value
        // instead of 0.
        text.post {
            applyMarquee(text)
        }
    }

    private fun applyMarquee(text: TextView) {
        // On phones the width is capped to the scaled screen width before measuring; tablets keep
        // the layout's own limit.
        if (!itemView.context.isTablet()) {
            text.maxWidth = itemView.context.getScaledScreenWidth()
        }
        // Measure the text width
        val textWidth = text.paint.measureText(text.text.toString())
        // Selection is turned on only when the full text is wider than the view, which lets a
        // marquee-configured TextView scroll. An already selected view is left as it is.
        if (textWidth > text.width && !text.isSelected) {
            text.isSelected = true
        }
    }

    fun cancelTimers() {
        // Each job is cancelled only if still active, then cleared so a later bind starts from
        // null.
        refreshJob?.takeIf { it.isActive }?.cancel()
        refreshJob = null
        endTimerJob?.takeIf { it.isActive }?.cancel()
        endTimerJob = null
    }

    fun cancelCountdown() {
        countdownJob?.takeIf { it.isActive }?.cancel()
        countdownJob = null
    }

    /**
     * Stops all three jobs so their coroutines no longer update this holder's views or fire
     * listener calls after it is recycled.
     */
    override fun onRecycled() {
        cancelTimers()
        cancelCountdown()
    }

    fun getClickListener(): LandingVH.OnLandingItemClickListener {
        return clickListener
    }
}
