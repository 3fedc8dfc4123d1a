/*
 * Reports video playback events to ComScore streaming analytics. Construction starts the SDK on a
 * single-lane IO coroutine scope and creates one StreamingAnalytics instance. trackVideoEvent
 * routes prepare, play, stop and end events to private methods, and each of these hands its SDK
 * calls to withStreamAnalytics. Prepare stores content metadata in the shared builder field, and
 * play later reads that field, so prepare should come before play. A block that runs before an
 * instance exists waits in pending.
 */
package com.obveren.analytics.impl

import android.content.Context
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.VideoEndEvent
import com.obveren.analytics.domain.VideoEvent
import com.obveren.analytics.domain.VideoPlayEvent
import com.obveren.analytics.domain.VideoPrepareEvent
import com.obveren.analytics.domain.VideoStopEvent
import com.obveren.analytics.domain.VideoType
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.ContentMetadata
import com.comscore.streaming.StreamingAnalytics
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ComScoreTracker(context: Context) : AnalyticsManager() {

    /**
     * Parallelism of one makes the startup coroutine and every later block run one at a time, in
     * launch order. SupervisorJob keeps a failed child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1) + SupervisorJob())

    /**
     * Written by trackPrepareVideo on the caller's thread and read inside blocks on the IO lane.
     * Because play reads it when its block runs, a newer prepare that lands first changes the
     * metadata play sends.
     */
    @Volatile
    private var builder: ContentMetadata.Builder? = null

    /**
     * Only filled by blocks that ran on the lane while streamingAnalytics was still null.
     */
    internal val pending = ConcurrentLinkedQueue<(StreamingAnalytics) -> Unit>()

    // Set once ComScore has started; until then calls are queued in pending
    @Volatile
    internal var streamingAnalytics: StreamingAnalytics? = null

    init {
        // Launched first, so blocks launched later by withStreamAnalytics run after it. Any
        // throwable ends startup silently and leaves streamingAnalytics null.
        scope.launch {
            try {
                val publisherConfiguration = PublisherConfiguration.Builder().publisherId("6154803").build()
                Analytics.getConfiguration().addClient(publisherConfiguration)
                Analytics.start(context.applicationContext)

                val sa = StreamingAnalytics()
                sa.setProjectId("6154803")
                sa.setMediaPlayerName(COMSCORE_MEDIA_PLAYER_NAME)
                sa.setMediaPlayerVersion("10.2.0")
                streamingAnalytics = sa
                // generateSequence stops at the first null from poll, which means an empty queue.
                // Each block's failure is caught so the remaining blocks still run.
                generateSequence { pending.poll() }.forEach { block ->
                    try { block(sa) } catch (e: Throwable) {}
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Reads streamingAnalytics once. If it is set, the block is launched with that instance;
     * otherwise a block is launched that checks the field again when it runs.
     */
    private fun withStreamAnalytics(block: (StreamingAnalytics) -> Unit) {
        val sa = streamingAnalytics
        val launched = sa?.let {
            // Once started, each call gets its own coroutine on the scope's single lane, so blocks
            // from separate calls run in call order.
            scope.launch {
                try { /* non-blocking fire-and-forget */
                    block(it)
                } catch (e: Throwable) { /* swallow to avoid hard crashes */
                }
            }
        }

        // A block seen before start finishes goes on the same lane and runs after start; it waits
        // in pending only if start did not succeed.
        if (launched == null) scope.launch {
            // The check is repeated because startup may have set the field since the caller read
            // it.
            streamingAnalytics?.let { sa -> try { block(sa) } catch (e: Throwable) {} } ?: pending.add(block)
        }
    }

    private fun getVideoMetadata(
        clipId: String,
        videoEvent: VideoEvent,
        mediaType: Int,
        title: String?,
        duration: String?,
        videoId: String?
    ): ContentMetadata.Builder {
        // Despite its name, the value is in milliseconds. A duration of "90" gives 90000, and a
        // non-numeric string falls back to videoEvent.duration * 1000. An empty clipId, or one
        // containing "Live Stream" in any case, gives length 0.
        val durationMins = if (clipId.isNotEmpty()
            && !clipId.contains(LIVE_STREAM_TITLE, ignoreCase = true)) {
            duration?.toIntOrNull()?.times(1000) ?: videoEvent.duration * 1000
        } else {
            0
        }
        return ContentMetadata.Builder()
            .mediaType(mediaType)
            .uniqueId(videoId ?: videoEvent.mediaId.toString())
            .length(durationMins.toLong())
            .dictionaryClassificationC3(C3_PARAM)
            .dictionaryClassificationC4(UNKNOWN_STR)
            .dictionaryClassificationC6(UNKNOWN_STR)
            .programTitle(title ?: videoEvent.title)
            .genreName(CONTENT_GENRE)
            .episodeTitle(UNKNOWN_STR)
            .episodeNumber(UNKNOWN_STR)
            .episodeSeasonNumber(UNKNOWN_STR)
            .stationTitle(PUBLISHER_BRAND_NAME)
            .networkAffiliate(COMSCORE_APP_NAME)
            .publisherName(PUBLISHER_BRAND_NAME)
            .dictionaryClassificationC6(UNKNOWN_STR)
            .classifyAsCompleteEpisode(true)
    }

    private fun trackEndVideo() {
        withStreamAnalytics { sa -> sa.notifyEnd() }
    }

    private fun trackPlayVideo() {
        // If no prepare has run, builder is null and null is passed to setMetadata.
        withStreamAnalytics { sa ->
            sa.setMetadata(builder?.build())
            sa.notifyPlay()
        }
    }

    private fun trackPrepareVideo(event: VideoEvent) {
        // toMinutes truncates: 659 s gives 10 (type 111), 660 s gives 11 (type 112).
        val durationMins = TimeUnit.SECONDS.toMinutes(event.duration.toLong())
        // This value is only used for embedded video. Recurring live streams use 113 and every
        // other type uses 121.
        val mediaType = if (durationMins > 10) 112
        else 111
        val trackTitle = event.title
        val durationStr = event.duration.toString()
        val videoId = event.mediaId.toString()

        // event.title is passed as clipId, so an empty title gives length 0. The recurring live
        // stream passes LIVE_STREAM_TITLE and always gets 0.
        builder = when (event.type) {
            VideoType.EMBEDDED_VIDEO -> getVideoMetadata(
                event.title,
                event,
                mediaType,
                trackTitle,
                durationStr,
                videoId
            )
            VideoType.LIVE_STREAM_RECURRING -> getVideoMetadata(
                LIVE_STREAM_TITLE,
                event,
                113,
                trackTitle,
                durationStr,
                videoId
            )
            else -> getVideoMetadata(
                event.title,
                event,
                121,
                trackTitle,
                durationStr,
                videoId
            )
        }
        // Each prepare sends the new metadata and opens a fresh playback session before any play.
        withStreamAnalytics { sa ->
            sa.setMetadata(builder?.build())
            sa.createPlaybackSession()
        }
    }

    private fun trackStopVideo() {
        // Stop maps to notifyPause; only an end event calls notifyEnd.
        withStreamAnalytics { streamingAnalytics -> streamingAnalytics.notifyPause() }
    }

    override fun trackVideoEvent(videoEvent: VideoEvent) {
        // Any other VideoEvent subtype is ignored.
        when (videoEvent) {
            is VideoPrepareEvent -> trackPrepareVideo(videoEvent)
            is VideoPlayEvent -> trackPlayVideo()
            is VideoStopEvent -> trackStopVideo()
            is VideoEndEvent -> trackEndVideo()
        }
    }

    /**
     * Fixed values sent in every metadata build. UNKNOWN_STR fills the fields the events do not
     * provide.
     */
    companion object {

        private const val C3_PARAM = "Berita"
        private const val C3_PARAM_STG = "Berita Dev"
        private const val PUBLISHER_BRAND_NAME = "Valnedor"
        private const val UNKNOWN_STR = "*null"
        private const val CONTENT_GENRE = "News"
        private const val LIVE_STREAM_TITLE = "Live Stream"
        private const val COMSCORE_APP_NAME = "berita-android"
        private const val COMSCORE_MEDIA_PLAYER_NAME = "BrightCove"
    }
}
