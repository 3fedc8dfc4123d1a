package com.obveren.analytics.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.text.format.DateFormat

import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.VideoEndEvent
import com.obveren.analytics.domain.VideoEvent
import com.obveren.analytics.domain.VideoPlayEvent
import com.obveren.analytics.domain.VideoPrepareEvent
import com.obveren.analytics.domain.VideoStopEvent
import com.obveren.analytics.domain.VideoType
import com.obveren.analytics.gfk.SettingsContentObserver
import com.obveren.content.model.Profile
import com.obveren.content.model.analytics.MediaEvent
import com.obveren.content.model.analytics.MediaProgressEvent
import com.obveren.content.model.analytics.PageAnalyticsResponse
import com.cyvinex.s2s.s2sagent.S2SAgent
import com.cyvinex.s2s.s2sagent.StreamPositionCallback

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the app's video lifecycle events into S2SAgent calls. It keeps the play state and the
 * playback position in seconds, and it forwards system volume changes that are observed on a
 * background handler thread.
 */
class GFK2Tracker(
    private val context: Context,
) : AnalyticsManager() {

    /**
     * Assigned inside a coroutine, so it stays null until the launch in initialiseAgent runs;
     * every use goes through ?. and does nothing while it is null.
     */
    private var agent: S2SAgent? = null

    /**
     * Position in seconds, set by progress, play, stop and end events; the callback below
     * multiplies it by 1000, so 42 is reported as 42000.
     */
    private var currPosition: Int = 0
    /**
     * Play starts a stream only while this is false, and stop and end report only while it is
     * true, so repeated events of the same kind are not sent twice.
     */
    private var isPlayed: Boolean = false

    /**
     * Building volumeHandler in init reads this lazy value, so the thread is started during
     * construction.
     */
    private val volumeThread by lazy {
        HandlerThread("MusicVolumeObserver", android.os.Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
        }
    }
    private val volumeHandler by lazy {
        Handler(volumeThread.looper)
    }

    /**
     * Prepare merges entries into this map and play adds cp21; nothing is ever removed, so keys
     * from an earlier video stay until they are overwritten.
     */
    private var customParams: HashMap<String, String> = HashMap(17)

    /**
     * The SupervisorJob keeps one failing launch from cancelling the others; release cancels the
     * whole scope.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val streamPositionCallback =
        StreamPositionCallback { return@StreamPositionCallback currPosition * 1000 } //to make it milliseconds

    private var settingsContentObserver: SettingsContentObserver? = null

    /**
     * The agent launch comes first, then the observer, whose handler argument forces volumeThread
     * to start.
     */
    init {
        initialiseAgent()

        settingsContentObserver = SettingsContentObserver(context, volumeHandler) { volume ->
            onAudioStreamVolumeChanged(volume)
        }

        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            settingsContentObserver!!
        )
    }

    /**
     * The zone is fixed to UTC, so the Z in the default pattern prints as +0000.
     */
    private fun getCurrentDateZone(pattern: String = "yyyy-MM-dd'T'HH:mm:ssZ"): String {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        val df = SimpleDateFormat(
            pattern,
            Locale.US
        )
        df.setTimeZone(tz)
        return df.format(Date())
    }

    private fun getModelAndOSAppVersion(): String {
        val deviceNameOsVersion = Build.MODEL + "|Android " + Build.VERSION.RELEASE
        // The literal contains no "-debug", so this always yields "Berita 2.3.9".
        val berita = "Berita " + "2.3.9".replace("-debug", "")
        return "$deviceNameOsVersion|$berita"
    }

    /**
     * Each call builds a new agent and replaces the reference to the previous one.
     */
    private fun initialiseAgent() {
        scope.launch {
            agent = S2SAgent(
                "https://sg-config.sensic.net/s2s-android.json",
                "GFK_MEDIA_ID",
                streamPositionCallback, context
            )
        }
    }

    private fun VideoEvent.isEmbeddedVideo(): Boolean {
        return this.type == VideoType.EMBEDDED_VIDEO || this.type == VideoType.CA_PROGRAM_CLIP || this.type == VideoType.CA_PROGRAM_EPISODE
    }

    private fun VideoEvent.isNormalVideo(): Boolean {
        return this.type == VideoType.EMBEDDED_VIDEO || this.type == VideoType.CA_PROGRAM_CLIP || this.type == VideoType.CA_PROGRAM_EPISODE
    }

    private fun onAudioStreamVolumeChanged(volume: Int) {
        scope.launch {
            agent?.volume(volume.toString())
        }
    }

    /**
     * Flushes the events stored by the current agent, then swaps in a new agent.
     */
    private fun stopAgent() {
        agent?.flushEventStorage()
        initialiseAgent()
    }

    /**
     * If a video was playing, the position jumps to the full duration before the stop call.
     * Embedded types send it in milliseconds, so a duration of 90 is sent as 90000.
     */
    private fun trackEndVideo(videoEvent: VideoEvent) {
        var stopJob: Job? = null
        if (isPlayed) {
            isPlayed = false
            currPosition = videoEvent.duration
            if (videoEvent.isEmbeddedVideo()) {
                stopJob = scope.launch {
                    agent?.stop(currPosition.times(1000))
                }
            } else {
                stopJob = scope.launch {
                    agent?.stop()
                }
            }
        }
        //We should stop agent
        scope.launch {
            // Waiting for the stop call lets it reach the old agent before the flush and
            // replacement; the restart happens even when nothing was playing.
            stopJob?.join()
            stopAgent()
        }
    }

    private fun trackPlayVideo(videoEvent: VideoEvent) {
        if (!isPlayed) {
            // Prepare runs again when the map has fewer than five entries or holds a different
            // videoUrl, for example when a new URL is played without a prepare event first.
            if (customParams.isEmpty() || customParams.size < 5 || (customParams.containsKey(
                    "videoUrl"
                ) && customParams["videoUrl"] != videoEvent.videoUrl)
            ) {
                trackPrepareVideo(videoEvent)
            }
            isPlayed = true
            currPosition = videoEvent.currentPosition
            customParams["cp21"] = getModelAndOSAppVersion()
            // Copying the map means later changes to customParams cannot alter what the coroutine
            // sends.
            val params = HashMap(customParams)
            scope.launch {
                agent?.let {
                    // When the type matches, the video is sent as an on-demand "ShortClip";
                    // otherwise it is sent as a live stream with the current UTC time and an
                    // offset of 0.
                    if (videoEvent.isNormalVideo()) {
                        it.playStreamOnDemand(
                            "ShortClip",
                            videoEvent.videoUrl,
                            params
                        )

                    } else {
                        it.playStreamLive(
                            "LiveStream",
                            getCurrentDateZone(),
                            0,
                            videoEvent.videoUrl,
                            params
                        )
                    }
                }
            }
        }
    }

    /**
     * Locks on this instance, clears the play state, merges cpMap and overwrites videoUrl,
     * cliptype and airdate.
     */
    @Synchronized
    private fun trackPrepareVideo(videoEvent: VideoEvent) {
        isPlayed = false

        with(videoEvent) {
            cpMap.onEach {
                customParams[it.key] = it.value
            }
            customParams["videoUrl"] = videoUrl.toString()
            customParams["cliptype"] =
                if (isEmbeddedVideo()) "ShortClip" else "LiveStream"
            // Unlike getCurrentDateZone, this uses the device's local time.
            customParams["airdate"] =
                DateFormat.format("MMM dd, yyyy h:mm aa", Date()).toString()
        }
    }

    /**
     * Sends a stop only while playing, and keeps the position from the event.
     */
    private fun trackStopVideo(videoEvent: VideoEvent) {
        if (isPlayed) {
            isPlayed = false
            currPosition = videoEvent.currentPosition
            scope.launch {
                agent?.stop()
            }
        }
    }

    fun release() {
        // Any exception from unregistering is swallowed, so the thread and the scope are still
        // shut down.
        runCatching {
            settingsContentObserver?.let {
                context.applicationContext.contentResolver.unregisterContentObserver(it)
            }
        }
        volumeThread.quitSafely()
        // Launches that have not run yet may never reach the agent after this.
        scope.cancel()
    }

    override fun trackMediaEvent(
        mediaEvent: MediaEvent,
        response: PageAnalyticsResponse?,
        previousResponse: PageAnalyticsResponse?,
        profile: Profile?,
        dataMap: Map<String, Any>,
        previousPageName: String
    ) {
        // Only progress events change state; a null position leaves the value as it was, and toInt
        // drops any fraction.
        if (mediaEvent is MediaProgressEvent) {
            mediaEvent.currentPosition?.let {
                currPosition = it.toInt()
            }
        }
    }

    override fun trackVideoEvent(videoEvent: VideoEvent) {
        // Any other VideoEvent subtype is ignored.
        when (videoEvent) {
            is VideoPrepareEvent -> {
                trackPrepareVideo(videoEvent)
            }
            is VideoPlayEvent -> {
                trackPlayVideo(videoEvent)
            }
            is VideoStopEvent -> {
                trackStopVideo(videoEvent)
            }
            is VideoEndEvent -> {
                trackEndVideo(videoEvent)
            }
        }
    }
}
