/*
 * Turns player callbacks for one audio item or one fullscreen video into analytics events sent to
 * an AnalyticsManager. Each function fills event objects from the media model and sends them from
 * coroutines. Every call creates a new CoroutineScope on Dispatchers.Default with a SupervisorJob
 * and keeps no reference to it. Calls inside one launch run one after another, but separate
 * launches have no order between them. The video functions take positions in milliseconds and cut
 * them to whole seconds, and the seek-stop function waits one second on a Timer before it sends
 * anything. The stop and completion paths call removeMediaAnalytics with the media id and path,
 * and the session-start paths call trackLiveLanding first.
 */
package com.obveren.util

import app.ui.AppUtils
import com.obveren.util.formatClock as formatDuration
import app.ui.toRelativeUrl
import com.obveren.analytics.AnalyticsManager
import com.obveren.analytics.domain.VideoEndEvent
import com.obveren.analytics.domain.VideoPlayEvent
import com.obveren.analytics.domain.VideoPrepareEvent
import com.obveren.analytics.domain.VideoStopEvent
import com.obveren.analytics.domain.VideoType
import com.obveren.content.model.AudioMedia
import com.obveren.content.model.FullscreenMedia
import com.obveren.content.model.analytics.MediaCloseEvent
import com.obveren.content.model.analytics.MediaPlayEvent
import com.obveren.content.model.analytics.MediaProgressEvent
import com.obveren.content.model.analytics.MediaStopEvent
import com.obveren.content.model.analytics.SeekCompleteEvent
import com.obveren.content.model.analytics.SeekStartEvent
import com.obveren.content.model.analytics.SessionEndEvent
import com.obveren.content.model.analytics.SessionPauseEvent
import com.obveren.content.model.analytics.SessionStartEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Sends audio analytics for the receiver AudioMedia and picks the events from the numeric type and
 * the two flags. Every event is filled from the receiver's own properties, so currentPosition here
 * is the media's field, passed on unchanged with no millisecond-to-second step as in the video
 * functions. ciaKeyWords is always null, and isFromLandingPage is true only when mediaType equals
 * "Radio". A null mediaId becomes "" in events and 0L wherever a Long is needed.
 */
fun AudioMedia.audioMediaPlaybackEvent(
    type: Int,
    position: String,
    isFinished: Boolean,
    isPlaying: Boolean,
    analyticsManager: AnalyticsManager
) {
    // A new scope for each call, not stored anywhere, so its coroutines are not cancelled by any
    // lifecycle. The SupervisorJob keeps a failure in one launch from cancelling the others.
    val backgroundScope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    // The same path goes into every event below and into removeMediaAnalytics, so tracking and
    // removal use one key. For mediaType "Radio" it is the fixed "/dengar". For any other value,
    // null included, it comes from toRelativeUrl on articleUrl with "berita".
    val cleanPath =
        if (mediaType == "Radio") {
            "/dengar"
        } else {
            toRelativeUrl(articleUrl, "berita")
        }
    // The when has no else branch, so a type other than 1, 2 or 3 sends no event and removes
    // nothing.
    when (type) {
        // Type 1 always sends MediaStopEvent and clears the analytics entry. SessionEndEvent is
        // added only while isPlaying is true, and isFinished is not read in this branch.
        1 -> {
            if (isPlaying) {
                // SessionEndEvent and MediaStopEvent leave from two separate launches on
                // Dispatchers.Default, so either may reach the manager first.
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        SessionEndEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        MediaStopEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
            } else {
                // When not playing, only MediaStopEvent is sent and the session end is skipped.
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        MediaStopEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
            }
            // Called right away on the caller's thread, outside the launches, so it can run before
            // either event above is tracked. A mediaId that is null or not a whole number, such as
            // "abc", is passed as 0L, while "123" becomes 123L.
            analyticsManager.removeMediaAnalytics(
                mediaId?.toLongOrNull() ?: 0L,
                path = cleanPath
            )
        }

        // Type 2 ignores both flags. It sends SessionPauseEvent and MediaStopEvent from two
        // unordered launches and leaves the analytics entry in place.
        2 -> {
            backgroundScope.launch {
                analyticsManager.trackMediaEvent(
                    SessionPauseEvent(
                        articleId = articleId,
                        articleTitle = articleTitle,
                        articlePublishDate = articlePublishDate,
                        ciaKeyWords = null,
                        mediaId = mediaId ?: "",
                        mediaName = mediaName,
                        mediaPublishDate = mediaPublishDate,
                        mediaSeriesName = mediaSeriesName,
                        mediaTitle = mediaTitle,
                        mediaType = mediaType,
                        mediaReferenceId = mediaReferenceId,
                        mediaUrl = mediaUrl,
                        currentPosition = currentPosition,
                        isFromLandingPage = mediaType == "Radio",
                        path = cleanPath,
                        mediaDuration = mediaDuration,
                        mediaCategory = mediaCategory,
                        typeOfContent = typeOfContent,
                        houseId = houseId
                    )
                )
            }
            backgroundScope.launch {
                analyticsManager.trackMediaEvent(
                    MediaStopEvent(
                        articleId = articleId,
                        articleTitle = articleTitle,
                        articlePublishDate = articlePublishDate,
                        ciaKeyWords = null,
                        mediaId = mediaId ?: "",
                        mediaName = mediaName,
                        mediaPublishDate = mediaPublishDate,
                        mediaSeriesName = mediaSeriesName,
                        mediaTitle = mediaTitle,
                        mediaType = mediaType,
                        mediaReferenceId = mediaReferenceId,
                        mediaUrl = mediaUrl,
                        currentPosition = currentPosition,
                        isFromLandingPage = mediaType == "Radio",
                        path = cleanPath,
                        mediaDuration = mediaDuration,
                        mediaCategory = mediaCategory,
                        typeOfContent = typeOfContent,
                        houseId = houseId
                    )
                )
            }
        }
        // Type 3 checks isFinished before isPlaying, so a finished item sends only
        // MediaProgressEvent even while isPlaying is true. With isFinished false and isPlaying
        // true, only MediaPlayEvent is sent. With both false, trackLiveLanding, SessionStartEvent
        // and MediaPlayEvent are all sent.
        3 -> {
            if (isFinished) {
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        MediaProgressEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
            } else if (isPlaying) {
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        MediaPlayEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
            } else {
                // trackLiveLanding and SessionStartEvent share this coroutine and run in that
                // order. The MediaPlayEvent below is a separate launch and may be tracked before
                // either of them.
                backgroundScope.launch {
                    // mediaId falls back to 0L when it cannot be parsed, but articleId stays null
                    // in that case. An article id such as "x1" therefore reaches trackLiveLanding
                    // as null, not 0.
                    analyticsManager.trackLiveLanding(
                        mediaId = mediaId?.toLongOrNull() ?: 0L,
                        path = cleanPath,
                        articleId = articleId?.toLongOrNull(),
                    )
                    analyticsManager.trackMediaEvent(
                        SessionStartEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
                backgroundScope.launch {
                    analyticsManager.trackMediaEvent(
                        MediaPlayEvent(
                            articleId = articleId,
                            articleTitle = articleTitle,
                            articlePublishDate = articlePublishDate,
                            ciaKeyWords = null,
                            mediaId = mediaId ?: "",
                            mediaName = mediaName,
                            mediaPublishDate = mediaPublishDate,
                            mediaSeriesName = mediaSeriesName,
                            mediaTitle = mediaTitle,
                            mediaType = mediaType,
                            mediaReferenceId = mediaReferenceId,
                            mediaUrl = mediaUrl,
                            currentPosition = currentPosition,
                            isFromLandingPage = mediaType == "Radio",
                            path = cleanPath,
                            mediaDuration = mediaDuration,
                            mediaCategory = mediaCategory,
                            typeOfContent = typeOfContent,
                            houseId = houseId
                        )
                    )
                }
            }
        }
    }
}
/**
 * Sends the end of a video in two launches. The first sends VideoEndEvent. The second sends
 * MediaCloseEvent, then SessionEndEvent, then removes the analytics entry, in that order.
 * VideoEndEvent has no order against the second launch, so it may be tracked before or after the
 * removal.
 */
fun onCompleteVideo(
    data: FullscreenMedia,
    currentPosition: Long,
    analyticsManager: AnalyticsManager
) {
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    scope.launch {
        // title and videoUrl fall back to "" when null. duration is the string form of
        // data.duration passed through AppUtils.parseDuration. type is LIVE_STREAM_RECURRING for
        // live videos and EMBEDDED_VIDEO otherwise. cpMap is a new empty HashMap on every event
        // built in this document.
        analyticsManager.trackVideoEvent(
            VideoEndEvent(
                mediaId = data.mediaId,
                title = data.title ?: "",
                videoUrl = data.sourceUrl ?: "",
                publishedDate = data.publishedDate?.toString(),
                duration = AppUtils.parseDuration(data.duration.toString()),
                type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                embeddedCode = data.accountId,
                currentPosition =  AppUtils.parseDuration(data.duration.toString()),
                masterReferenceId = data.masRefKey,
                cpMap = HashMap(),
                path = data.path

            )
        )
    }
    scope.launch {
        // mediaType is "Live" or "Video" according to isLiveVideo, and mediaId is the string form
        // of data.mediaId. currentPosition uses integer division, so it truncates toward zero:
        // 65999 ms gives 65, and -1500 gives -1. Millisecond values whose seconds exceed
        // Int.MAX_VALUE wrap when toInt narrows them.
        analyticsManager.trackMediaEvent(
            MediaCloseEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.masRefKey,
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path = data.path,
                mediaDuration = data.duration.toString(),
                mediaCategory = data.category,
                typeOfContent = "CP",
                houseId = data.houseId
            )
        )

        // Unlike MediaCloseEvent above, which uses data.duration.toString(), this event's
        // mediaDuration goes through formatDuration, the import alias of formatClock.
        analyticsManager.trackMediaEvent(
            SessionEndEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.accountId,
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path = data.path,
                mediaDuration = formatDuration(data.duration),
                mediaCategory = data.category,
                typeOfContent = "CP",
                houseId = data.houseId
            )
        )
        // Shares a coroutine with the two trackMediaEvent calls above, so it is called only after
        // both of them return. It uses the same data.path the events carry.
        analyticsManager.removeMediaAnalytics(data.mediaId, data.path)
    }
}
/**
 * Sends VideoStopEvent and SessionPauseEvent from two separate launches, both at the given
 * position in whole seconds. It does not call removeMediaAnalytics, unlike onStopVideo and
 * onCompleteVideo, so the entry for this media and path stays in place.
 */
fun onPauseVideo(
    data: FullscreenMedia,
    currentPosition: Long,
    analyticsManager: AnalyticsManager
) {
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    scope.launch {
        // A null title becomes "NA" here and in onStopVideo, while the end, play and seek video
        // events use "" instead.
        analyticsManager.trackVideoEvent(
            VideoStopEvent(
                mediaId = data.mediaId,
                title = data.title ?: "NA",
                videoUrl = data.sourceUrl ?: "",
                publishedDate = data.publishedDate?.toString(),
                duration = AppUtils.parseDuration(data.duration.toString()),
                type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                embeddedCode = data.accountId,
                currentPosition = (currentPosition / 1000).toInt(),
                masterReferenceId = data.masRefKey,
                cpMap = HashMap(),
                path = data.path

            )
        )
    }
    scope.launch {
        analyticsManager.trackMediaEvent(
            SessionPauseEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.masRefKey,
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path = data.path,
                mediaDuration = data.duration.toString(),
                mediaCategory = data.category,
                typeOfContent = "CP",
                houseId = data.houseId
            )
        )
    }
}
/**
 * Sends play analytics from a single coroutine, so every call in it runs in order and
 * VideoPlayEvent always comes last. The fromLanding argument picks the branch, but the events'
 * isFromLandingPage still comes from data.isFromLandingPage, so the two can differ.
 * mediaReferenceId falls back to "NA", and videoUrl tries sourceUrl, then shareUrl, then "".
 */
fun onPlayVideo(
    data: FullscreenMedia,
    currentPosition: Long,
    analyticsManager: AnalyticsManager,
    fromLanding: Boolean,
) {
    CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
        // With fromLanding true, only MediaPlayEvent comes before VideoPlayEvent. No landing call,
        // prepare event or session start is made.
        if (fromLanding) {
            analyticsManager.trackMediaEvent(
                MediaPlayEvent(
                    articleId = data.id,
                    articleTitle = data.title,
                    articlePublishDate = data.publishedDate?.toString(),
                    ciaKeyWords = "NA",
                    mediaId = data.mediaId.toString(),
                    mediaName = data.title,
                    mediaPublishDate = data.publishedDate?.toString(),
                    mediaSeriesName = "NA",
                    mediaTitle = data.title,
                    mediaType = if(data.isLiveVideo) "Live" else "Video",
                    mediaReferenceId = data.masRefKey ?: "NA",
                    mediaUrl = data.sourceUrl,
                    currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                    isFromLandingPage = data.isFromLandingPage,
                    path = data.path,
                    mediaDuration = data.duration.toString(),
                    mediaCategory = data.category,
                    typeOfContent = "CP",
                    houseId = data.houseId
                )
            )
        } else {
            // Track video and session start
            analyticsManager.trackLiveLanding(
                mediaId = data.mediaId,
                path = data.path,
                articleId = data.id?.toLongOrNull()
            )
            // VideoPrepareEvent always reports position 0, whatever currentPosition is.
            // SessionStartEvent below carries currentPosition in seconds. The trackLiveLanding
            // call before this one gets data.id parsed with toLongOrNull, which is null when the
            // id is null or not numeric.
            analyticsManager.trackVideoEvent(
                VideoPrepareEvent(
                    mediaId = data.mediaId,
                    title = data.title ?: "",
                    videoUrl = data.sourceUrl ?: data.shareUrl ?: "",
                    publishedDate = data.publishedDate?.toString(),
                    duration = AppUtils.parseDuration(data.duration.toString()),
                    type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                    embeddedCode = data.accountId,
                    masterReferenceId = data.masRefKey,
                    currentPosition = 0,
                    cpMap = HashMap(),
                    path = data.path

                )
            )
            analyticsManager.trackMediaEvent(
                SessionStartEvent(
                    articleId = data.id,
                    articleTitle = data.title,
                    articlePublishDate = data.publishedDate?.toString(),
                    ciaKeyWords = "NA",
                    mediaId = data.mediaId.toString(),
                    mediaName = data.title,
                    mediaPublishDate = data.publishedDate?.toString(),
                    mediaSeriesName = "NA",
                    mediaTitle = data.title,
                    mediaType = if(data.isLiveVideo) "Live" else "Video",
                    mediaReferenceId = data.masRefKey ?: "NA",
                    mediaUrl = data.sourceUrl,
                    currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                    isFromLandingPage = data.isFromLandingPage,
                    path = data.path,
                    mediaDuration = data.duration.toString(),
                    mediaCategory = data.category,
                    typeOfContent = "CP",
                    houseId = data.houseId
                )
            )
        }

        // Sent in both branches, after the branch's own events. Example: with fromLanding false
        // and currentPosition 4200, the order is trackLiveLanding, VideoPrepareEvent at 0,
        // SessionStartEvent at 4, then this event at 4.
        analyticsManager.trackVideoEvent(
            VideoPlayEvent(
                mediaId = data.mediaId,
                title = data.title ?: "",
                videoUrl = data.sourceUrl ?: data.shareUrl ?: "",
                publishedDate = data.publishedDate?.toString(),
                duration = AppUtils.parseDuration(data.duration.toString()),
                type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                embeddedCode = data.accountId,
                currentPosition = (currentPosition / 1000).toInt(),
                masterReferenceId = data.masRefKey,
                cpMap = HashMap(),
                path = data.path
            )
        )
    }
}
/**
 * Sends one MediaProgressEvent at the position cut to whole seconds, and no video event. Nothing
 * is started or removed. mediaReferenceId falls back to "NA" when masRefKey is null.
 */
fun onProgressVideo(
    data: FullscreenMedia,
    currentPosition: Long,
    analyticsManager: AnalyticsManager
) {
    CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
        analyticsManager.trackMediaEvent(
            MediaProgressEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.masRefKey ?: "NA",
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path =data.path,
                mediaDuration = data.duration.toString(),
                mediaCategory = data.category,
                typeOfContent = "CP",
                houseId = data.houseId
            )
        )
    }
}
/**
 * Reports the start of a drag from two unordered launches. The two position arguments go to
 * different fields. VideoStopEvent gets seekTo as its currentPosition. SeekStartEvent gets
 * currentPosition as its currentPosition, seekTo as startTime, and null as completeTime. Example:
 * currentPosition 30500 and seekTo 90000 give VideoStopEvent position 90, and SeekStartEvent
 * position 30 with startTime 90.
 */
fun onSeekBarDraggedStart(
    data: FullscreenMedia,
    currentPosition: Long,
    seekTo: Long,
    analyticsManager: AnalyticsManager
) {
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    scope.launch {
        analyticsManager.trackVideoEvent(
            VideoStopEvent(
                mediaId = data.mediaId,
                title = data.title ?: "",
                videoUrl = data.sourceUrl ?: "",
                publishedDate = data.publishedDate?.toString(),
                duration =  AppUtils.parseDuration(data.duration.toString()),
                type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                embeddedCode = data.accountId ,
                currentPosition = (seekTo / 1000).toInt(),
                masterReferenceId = data.masRefKey,
                cpMap = HashMap(),
                path = data.path

            )
        )
    }
    scope.launch {
        analyticsManager.trackMediaEvent(
            SeekStartEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.accountId ,
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path= data.path,
                mediaDuration = data.duration.toString(),
                mediaCategory= data.category,
                typeOfContent = "CP",
                startTime = (seekTo  / 1000).toInt() ,
                completeTime = null,
                houseId = data.houseId
            )
        )
    }
}
/**
 * Reports the end of a drag after a delay. The function returns at once, and both events are sent
 * later. VideoPlayEvent takes seekTo as its position. SeekCompleteEvent takes currentPosition as
 * its position, seekTo as completeTime, and null as startTime, the reverse of
 * onSeekBarDraggedStart. Example: currentPosition 30500 and seekTo 90000 give VideoPlayEvent
 * position 90, and SeekCompleteEvent position 30 with completeTime 90.
 */
fun onSeekBarDraggedStop(
    data: FullscreenMedia,
    currentPosition: Long,
    seekTo: Long,
    analyticsManager: AnalyticsManager
) {
    // The scope is created at call time but used only inside the timer task, so its launches start
    // on Dispatchers.Default after the delay.
    val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    // Events go out 1000 ms after this call, from the Timer's own thread. data, currentPosition
    // and seekTo are captured at call time, so a change during that second is not reflected. Every
    // call creates a new Timer, which is cancelled once its task runs.
    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            // Cancelling from inside run does not stop this run. It ends the Timer so its thread
            // can finish, and the task was scheduled only once, so it never repeats.
            timer.cancel()
            // VideoPlayEvent and SeekCompleteEvent leave from separate launches, so either may be
            // tracked first.
            scope.launch {
                analyticsManager.trackVideoEvent(
                    VideoPlayEvent(
                        mediaId = data.mediaId,
                        title = data.title ?: "",
                        videoUrl = data.sourceUrl ?: "",
                        publishedDate = data.publishedDate?.toString(),
                        duration = AppUtils.parseDuration(data.duration.toString()),
                        type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                        embeddedCode = data.accountId,
                        currentPosition = (seekTo / 1000).toInt(),
                        masterReferenceId = data.masRefKey,
                        cpMap = HashMap(),
                        path = data.path

                    )
                )
            }
            scope.launch {
                analyticsManager.trackMediaEvent(
                    SeekCompleteEvent(
                        articleId = data.id,
                        articleTitle = data.title,
                        articlePublishDate = data.publishedDate?.toString(),
                        ciaKeyWords = "NA",
                        mediaId = data.mediaId.toString(),
                        mediaName = data.title,
                        mediaPublishDate = data.publishedDate?.toString(),
                        mediaSeriesName = "NA",
                        mediaTitle = data.title,
                        mediaType = if (data.isLiveVideo) "Live" else "Video",
                        mediaReferenceId = data.masRefKey,
                        mediaUrl = data.sourceUrl,
                        currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                        isFromLandingPage = data.isFromLandingPage,
                        startTime = null,
                        mediaDuration = data.duration.toString(),
                        mediaCategory = data.category,
                        typeOfContent = "CP",
                        completeTime = (seekTo / 1000).toInt(),
                        houseId = data.houseId,
                        path = data.path
                        )
                )
            }
        }
    }, 1000)
}

/**
 * Sends VideoStopEvent in one launch, and in a second launch sends SessionEndEvent and then
 * removes the analytics entry. Compared with onCompleteVideo, it sends no MediaCloseEvent, and its
 * SessionEndEvent uses masRefKey and data.duration.toString().
 */
fun onStopVideo(
    data: FullscreenMedia,
    currentPosition: Long,
    analyticsManager: AnalyticsManager
) {
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    scope.launch {
        analyticsManager.trackVideoEvent(
            VideoStopEvent(
                mediaId = data.mediaId,
                title = data.title ?: "NA",
                videoUrl = data.sourceUrl ?: "",
                publishedDate = data.publishedDate?.toString(),
                duration = AppUtils.parseDuration(data.duration.toString()),
                type = if (data.isLiveVideo) VideoType.LIVE_STREAM_RECURRING else VideoType.EMBEDDED_VIDEO,
                embeddedCode = data.accountId,
                currentPosition = (currentPosition / 1000).toInt(),
                masterReferenceId = data.masRefKey,
                cpMap = HashMap(),
                path = data.path

            )
        )
    }
    scope.launch {
        analyticsManager.trackMediaEvent(
            SessionEndEvent(
                articleId = data.id,
                articleTitle = data.title,
                articlePublishDate = data.publishedDate?.toString(),
                ciaKeyWords = "NA",
                mediaId = data.mediaId.toString(),
                mediaName = data.title,
                mediaPublishDate = data.publishedDate?.toString(),
                mediaSeriesName = "NA",
                mediaTitle = data.title,
                mediaType = if(data.isLiveVideo) "Live" else "Video",
                mediaReferenceId = data.masRefKey,
                mediaUrl = data.sourceUrl,
                currentPosition = (currentPosition / 1000).toInt(),  // Convert ms to seconds
                isFromLandingPage = data.isFromLandingPage,
                path = data.path,
                mediaDuration = data.duration.toString(),
                mediaCategory = data.category,
                typeOfContent = "CP",
                houseId = data.houseId
            )
        )
        // Called only after SessionEndEvent's trackMediaEvent call returns, because it shares that
        // coroutine. It has no order against the VideoStopEvent launch above, which may still be
        // pending. It uses data.mediaId as it is and the same data.path the events carry.
        analyticsManager.removeMediaAnalytics(data.mediaId, data.path)

    }
}
