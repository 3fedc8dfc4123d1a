/*
 * Adapts a platform SeekBar to Media3's TimeBar so a player controller can drive it. Duration,
 * position and buffered position arrive in milliseconds and become max, progress and
 * secondaryProgress. User drags come back through the seek bar's own change listener, registered
 * in init, as scrub events sent to every OnScrubListener. Ad-group markers and key time increments
 * are accepted and not applied.
 */
package com.obveren.ui.custom_view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.media3.common.util.Util
import androidx.media3.ui.TimeBar
import androidx.media3.ui.TimeBar.OnScrubListener

import java.util.Formatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

class BeritaTimeBar(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSeekBar(context, attrs), TimeBar, SeekBar.OnSeekBarChangeListener {
    /**
     * A copy-on-write set, so listeners can be added or removed while an event loop iterates.
     * Adding the same listener twice stores it once.
     */
    private val listeners: CopyOnWriteArraySet<OnScrubListener> by lazy {
        createListeners()
    }

    private val formatBuilder: StringBuilder by lazy {
        createFormatBuilder()
    }

    /**
     * Writes into formatBuilder, so the two always share one buffer.
     */
    private val formatter: Formatter by lazy {
        createFormatter(this)
    }

    private val density: Float by lazy {
        readDensity(this)
    }

    init {
        super.setOnSeekBarChangeListener(this)
    }

    override fun addListener(listener: OnScrubListener) {
        listeners.add(listener)
    }

    override fun getPreferredUpdateDelay(): Long {
        // Gives milliseconds per dp of width. For example, a 300000 ms duration on a 300 dp bar
        // gives 1000, so one update per dp of movement. Zero width, which is the case before
        // measuring, or zero duration stops updates.
        val timeBarWidthDp = widthInDp(density, measuredWidth)
        return if (timeBarWidthDp == 0 || max == 0) {
            Long.MAX_VALUE // Never update.
        } else {
            (max / timeBarWidthDp).toLong()
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // fromUser is not checked, so programmatic changes such as setPosition also reach
        // listeners as scrub moves.
        for (listener in listeners) {
            listener.onScrubMove(this, progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        for (listener in listeners) {
            listener.onScrubStart(this, getProgress().toLong())
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        for (listener in listeners) {
            // Always reports the scrub as not cancelled.
            listener.onScrubStop(this, getProgress().toLong(), false)
        }
    }

    override fun removeListener(listener: OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setAdGroupTimesMs(
        adGroupTimesMs: LongArray?,
        playedAdGroups: BooleanArray?,
        adGroupCount: Int,
    ) {
    }

    override fun setKeyTimeIncrement(timeMs: Long) {
    }

    override fun setBufferedPosition(positionMs: Long) {
        // Narrowing the Long to Int keeps only the low 32 bits, so values above Int.MAX_VALUE
        // milliseconds wrap around.
        secondaryProgress = positionMs.toInt()
    }

    override fun setDuration(durationMs: Long) {
        max = durationMs.toInt()
    }

    override fun setKeyCountIncrement(count: Int) {
        // Splits the range into count steps. For example, a range of 60000 with count 20 gives
        // 3000 per key press. min is only available from API 26 (Build.VERSION_CODES.O), hence the
        // version check.
        keyProgressIncrement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) (max - min) / count else max / count
    }

    override fun setPosition(positionMs: Long) {
        progress = positionMs.toInt()
        // The description is the formatted time for accessibility, so 65000 ms reads as "1:05".
        contentDescription = getProgressText()
    }

    private fun getProgressText(): String {
        return Util.getStringForTime(formatBuilder, formatter, progress.toLong())
    }

    fun widthInDp(density: Float, widthPx: Int): Int {
        // Truncates toward zero, so a 299.7 dp width counts as 299.
        return (widthPx / density).toInt()
    }

    companion object {
        private fun readDensity(bar: BeritaTimeBar): Float = bar.context.resources.displayMetrics.density

        private fun createFormatBuilder(): StringBuilder = StringBuilder()

        private fun createFormatter(bar: BeritaTimeBar): Formatter = Formatter(bar.formatBuilder, Locale.getDefault())

        private fun createListeners(): CopyOnWriteArraySet<OnScrubListener> = CopyOnWriteArraySet()
    }
}
