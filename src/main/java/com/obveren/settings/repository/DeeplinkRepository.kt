/*
 * Resolves a deep link id into a DeepLinkType and a content id. It asks DeepLinkService to
 * translate the path, then matches the returned type string, ignoring case, against the known
 * names in the companion object. A null id, a null response or any thrown error ends in the catch
 * block, so the method returns UNKNOWN with a null id rather than throwing.
 */
package com.obveren.settings.repository

import com.obveren.settings.network.DeepLinkService
import com.obveren.ui.DeepLinkType

open class DeeplinkRepository constructor(private val deepService: DeepLinkService) {

    /**
     * The result's second value is the response id, which may be null even when a type matches. A
     * null response gives UNKNOWN, because equals on a null string against a non-null constant is
     * false.
     */
    suspend fun getDeeplinkMetaData(id: String?): Pair<DeepLinkType,String?> {
        return try {
            // Throwing here sends a null id to the same UNKNOWN fallback as a service failure.
            if (id == null) throw Exception()

            val response = deepService.translateDeeplinkPath(id)
            val deeplinkType = response?.type

            // Branches are tested top to bottom and the first match wins; for example "Video"
            // matches VIDEO because case is ignored.
            val type = when {
                deeplinkType.equals(ARTICLE, true) -> {
                    DeepLinkType.ARTICLE
                }
                deeplinkType.equals(AUDIO, true) -> {
                    DeepLinkType.AUDIO
                }
                deeplinkType.equals(AUTHOR, true) -> {
                    DeepLinkType.AUTHOR
                }
                // Must stay above the plain landing_page branch: with watch_program true the
                // result is WATCH_PROGRAM, while false or null falls through to LANDING_PAGE.
                deeplinkType.equals(LANDING_PAGE, true) && response?.isWatchProgram == true -> {
                    DeepLinkType.WATCH_PROGRAM
                }
                deeplinkType.equals(LANDING_PAGE, true) -> {
                    DeepLinkType.LANDING_PAGE
                }
                deeplinkType.equals(OMNYSTUDIO_PROGRAMS, true) -> {
                    DeepLinkType.OMNYSTUDIO_PROGRAMS
                }

                deeplinkType.equals(TOPIC, true) -> {
                    DeepLinkType.TOPIC
                }
                deeplinkType.equals(VIDEO, true) -> {
                    DeepLinkType.VIDEO
                }
                deeplinkType.equals(ALL_VOD, true) -> {
                    DeepLinkType.ALL_VOD
                }
                deeplinkType.equals(ALL_VIDEO, true) -> {
                    DeepLinkType.ALL_VIDEO
                }
                deeplinkType.equals(ALL_PODCAST, true) -> {
                    DeepLinkType.ALL_PODCAST
                }
                deeplinkType.equals(ALL_PODCAST_PROGRAM, true) -> {
                    DeepLinkType.ALL_PODCAST_PROGRAM
                }
                deeplinkType.equals(ALL_RADIO_PROGRAM, true) -> {
                    DeepLinkType.ALL_RADIO_PROGRAM
                }
                deeplinkType.equals(SHORT_VIDEOS, true) -> {
                    DeepLinkType.SHORTS
                }
                else -> {
                    // Any unlisted type string, or a null one, ends here.
                    DeepLinkType.UNKNOWN
                }
            }
            Pair(type, response?.id)
        } catch (ignored: Throwable) {
            Pair(DeepLinkType.UNKNOWN, null)
        }
    }
    companion object{
        private const val ARTICLE = "article"
        private const val AUDIO = "audio"
        private const val AUTHOR = "author"
        private const val LANDING_PAGE = "landing_page"
        private const val OMNYSTUDIO_PROGRAMS = "omnystudio_programs"

        private const val TOPIC = "topic"
        private const val VIDEO = "video"
        private const val ALL_VOD = "all_vod"
        private const val ALL_VIDEO = "all_videos"
        private const val ALL_PODCAST = "all_podcasts"
        private const val ALL_PODCAST_PROGRAM = "all_podcast_programs"
        private const val ALL_RADIO_PROGRAM = "all_radio_programs"
        /**
         * The backend type "fast" is matched to DeepLinkType.SHORTS.
         */
        private const val SHORT_VIDEOS = "fast"
    }
}
