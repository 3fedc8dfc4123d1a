/*
 * Holds what is playing now, either a radio station or a podcast, and builds the MediaPlaybackInfo
 * for it. Radio info is derived from the stored schedule and component ID, so the schedule should
 * be set before startRadio for a programme to appear. Each start call replaces playbackInfo.
 */
package app.playback

import com.obveren.content.model.ProgramDetails
import com.obveren.content.model.RadioProgramme
import com.obveren.content.model.RadioSchedule
import com.obveren.model.MediaPlaybackInfo
import org.threeten.bp.Instant

/**
 * Tracks the state of what is playing right now, dependent upon what the user started playing.  For radio, it has the schedule and the radio
 * station playing.
 */
class NowPlayingState : com.obveren.MediaPlaybackProvider {

    var schedule: RadioSchedule? = null
    private var radioComponentId: String? = null

    var playbackInfo: MediaPlaybackInfo? = null

    fun startRadio(radioComponentId: String): MediaPlaybackInfo {
        // Stored before building because buildRadioInfo reads this field; the info is built for
        // the current instant and also kept in playbackInfo.
        this.radioComponentId = radioComponentId
        val radioInfo = buildRadioInfo(Instant.now())
        playbackInfo = radioInfo
        return radioInfo
    }

    fun startPodcast(programDetails: ProgramDetails): String {
        val podcastInfo = MediaPlaybackInfo.createPodcast(
            programDetails.id,
            programDetails.title,
            null,
            null,
            programDetails.audioInfo?.url,
            programDetails.audioInfo?.durationInSeconds?.toLong()
        )
        playbackInfo = podcastInfo
        return podcastInfo.playbackId
    }

    fun buildRadioInfo(instant: Instant): MediaPlaybackInfo {
        // With no schedule or no on-air programme, every text field falls back to an empty string
        // and radioStation is null.
        val programme: RadioProgramme? = schedule?.getOnAirProgramme(instant)

        return MediaPlaybackInfo.createRadio(
            title = programme?.title ?: "",
            subtitle = programme?.displayTimeRange ?: "",
            description = programme?.description ?: "",
            componentId = radioComponentId ?: "",
            radioStation = programme?.radioStation
        )
    }
}
