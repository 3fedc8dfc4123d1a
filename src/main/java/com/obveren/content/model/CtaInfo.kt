/*
 * Holds a component's raw view-more fields and turns them into a Cta when asked. The cta getter
 * recomputes its result from the stored values on every read. It does not use viewMoreTitle, which
 * callers read directly when they label the button.
 */
package com.obveren.content.model

data class CtaInfo(
    val viewMoreType: String?,
    val viewMoreId: String?,
    val viewMoreUrl: String?,
    val viewMoreTitle: String?
) {
    /**
     * Type checks run in order and ignore case, and a null viewMoreType matches none of them.
     * Example: type "Topic" with id "42" gives Topic("42").
     */
    val cta: Cta?
        get() {
        if ("all_vod".equals(viewMoreType, ignoreCase = true)) {
            return Cta.AllVod
        }

        if ("all_videos".equals(viewMoreType, ignoreCase = true)) {
            return Cta.AllVideos
        }

        if ("all_podcast_programs".equals(viewMoreType, ignoreCase = true)) {
            return Cta.AllPodcastPrograms
        }

        if ("all_podcasts".equals(viewMoreType, ignoreCase = true)) {
            return Cta.AllPodcasts
        }

        if ("all_radio_programs".equals(viewMoreType, ignoreCase = true)) {
            return Cta.AllRadioPrograms
        }

        if ("meconnect_profile".equals(viewMoreType, ignoreCase = true)) {
            return Cta.MyFeed
        }

        // For id-based types, a null or empty viewMoreId skips the branch instead of returning
        // null. So type "video" with id "" and URL "u" still gives Url("u"). The isNullOrEmpty
        // check also smart-casts the id to String.
        if ("landing_page".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.LandingPage(viewMoreId)
            }
        }

        if ("topic".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.Topic(viewMoreId)
            }
        }

        if ("article".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.Article(viewMoreId)
            }
        }

        if ("author".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.Author(viewMoreId)
            }
        }

        if ("video".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.Video(viewMoreId)
            }
        }

        if ("audio".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.Audio(viewMoreId)
            }
        }

        if ("omnystudio_programs".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.AudioProgram(viewMoreId)
            }
        }

        if ("ria-landing-page".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.RadioScheduleDetail(viewMoreId)
            }
        }

        // Maps to the same target as the previous type, so both radio landing types open
        // RadioScheduleDetail.
        if ("warna-landing-page".equals(viewMoreType, ignoreCase = true)) {
            if (!viewMoreId.isNullOrEmpty()) {
                return Cta.RadioScheduleDetail(viewMoreId)
            }
        }

        // Reached by unknown or null types and by id-based types that lack an id. Any non-empty
        // URL is used whatever the type said.
        if (!viewMoreUrl.isNullOrEmpty()) {
            return Cta.Url(viewMoreUrl)
        }

        // Null means no view-more button, because the builders add a MoreButtonItem only when cta
        // is non-null.
        return null
    }
}
