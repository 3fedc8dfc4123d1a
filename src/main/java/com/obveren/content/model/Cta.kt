/*
 * Lists the targets a call-to-action can lead to. Six fixed sections are singletons. Every other
 * target is a data class that carries one string id or URL, so two of them are equal when that
 * string matches.
 */
package com.obveren.content.model

sealed class Cta {
    object AllVod : Cta()
    object AllPodcastPrograms : Cta()
    object AllRadioPrograms : Cta()
    object AllPodcasts : Cta()
    object AllVideos : Cta()
    object MyFeed : Cta()
    data class WatchLanding(val watchLandingId: String) : Cta()
    data class LandingPage(val landingId: String) : Cta()
    data class Topic(val topicId: String) : Cta()
    data class Author(val authorId: String) : Cta()
    data class Video(val videoId: String) : Cta()
    data class Audio(val audioId: String) : Cta()
    data class AudioProgram(val audioProgramId: String) : Cta()
    /**
     * CtaInfo builds this from two different view-more types, so the value alone does not tell
     * which type produced it.
     */
    data class RadioScheduleDetail(val id: String) : Cta()
    data class Article(val articleId: String) : Cta()
    data class Url(val url: String) : Cta()
}
