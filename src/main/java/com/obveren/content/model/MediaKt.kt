/*
 * Builds player models from content models: short forms, articles, article video items, stories
 * and live streams become FullscreenMedia, and podcast or radio items become AudioMedia. Each
 * FullscreenMedia builder copies the source's video ids and urls, turns the release date into
 * millis with parseDateTimeMillis, and turns the duration text with AppUtils.parseDuration. Each
 * builder also decides live status through isLiveVideo and asks AdUtils.generateCorrelator for a
 * correlator once per call. pageAdUnit is "landingpage" for landing sources and "articlepage" for
 * article sources. No state is shared between calls.
 */
package com.obveren.content.model

import com.obveren.model.MediaPlaybackInfo
import com.obveren.short_forms.models.ShortForm
import com.obveren.ui.main.details.article.ArticleDetailItem
import com.obveren.ui.playback_service.RadioStation
import app.ui.AdUtils
import app.ui.AppUtils
import app.ui.parseDateTimeMillis
import app.ui.toRelativeUrl

/**
 * Video ids, urls and duration come from the passed video, while title, date, share url, id and
 * category come from the receiver. The short form's flag feeds isLiveVideo, so a flag of "live"
 * marks the video live even when it has a duration. A null duration also makes it live.
 */
fun ShortForm.getFullScreenMedia(video: Story.Video): FullscreenMedia {

    return FullscreenMedia(
        video.absoluteUrl,
        video.mediaId?.toLongOrNull() ?: 0,
        video.accountId,
        video.videoId,
        video.player,
        this.title,
        this.releaseDate?.let { parseDateTimeMillis(it) },
        AppUtils.parseDuration(video.duration ?: "0"),
        0L,
        true,
        shareUrl = this.url,
        isLiveVideo = isLiveVideo(video.duration, this.flag),
        id = this.nid,
        category = this.category,
        noads = false,
        mediaName = video.name,
        uuid = video.uuid,
        isFromLandingPage = true,
        correlator = AdUtils.generateCorrelator(),
        houseId = video.houseId,
        masRefKey = video.masRefKey,
        pageAdUnit = "landingpage",
        heroImageUrl = this.image,
        path = toRelativeUrl(this.url, "berita")
    )

}

/**
 * All video fields come from heroMedia. The stored duration is parsed from durationAnalytics, but
 * live status is checked against videoDuration, so the two can disagree. With an empty flag, only
 * a missing or zero videoDuration makes it live. noads follows the article's noad.
 */
fun Article.getFullscreenMedia(): FullscreenMedia {



    return FullscreenMedia(
        this.heroMedia.videoUrl,
        this.heroMedia.mediaid?.toLongOrNull() ?: 0,
        this.heroMedia.brightcoveAccount,
        this.heroMedia.brightcoveId,
        this.heroMedia.player,
        this.title,
        this.stringPublishDate?.let { parseDateTimeMillis(it) },
        AppUtils.parseDuration(this.heroMedia.durationAnalytics ?: "0"),
        0L,
        true,
        shareUrl = this.url,
        isLiveVideo = isLiveVideo(this.heroMedia.videoDuration, ""),
        noads = this.noad,
        id = this.id,
        category = this.categories,
        mediaName = this.heroMedia.name,
        scheduleAds = this.scheduleDate,
        cmsKeywords = this.cmsKeyWord,
        correlator = AdUtils.generateCorrelator(),
        houseId = this.heroMedia.houseId,
        masRefKey = this.heroMedia.masRefKey,
        pageAdUnit = "articlepage",
        heroImageUrl = this.heroMedia.heroImageUrl,
        path = toRelativeUrl(this.url, "berita")
    )

}

// A video counts as live when its duration is missing or zero, its flag reads "live" or "siaran langsung", or it is marked live
internal fun isLiveVideo(duration: String?, flagText: String?, mIsLiveVideo: Boolean = false) : Boolean = duration.isNullOrEmpty() || AppUtils.parseDuration(duration) == 0 || flagText?.lowercase().equals("live") || flagText?.lowercase().equals("siaran langsung") || mIsLiveVideo

/**
 * Dispatches on the receiver's runtime type, and any other receiver yields a default AudioMedia().
 * For a ProgramDetails without audioInfo, mediaId, mediaUrl and mediaDuration are all null. For
 * radio, mediaId is the key of the station parsed from radioStation.
 */
fun Any.toAudioMedia(position: Int?): AudioMedia = when (this) {
    is ProgramDetails -> AudioMedia(
        articleId = id,
        articleTitle = title,
        articlePublishDate = releaseDate,
        ciaKeyWords = null,
        mediaId = audioInfo?.id,
        mediaName = programName,
        mediaPublishDate = releaseDate,
        mediaSeriesName = null,
        mediaTitle = title,
        mediaType = "Podcast",
        mediaReferenceId = null,
        mediaUrl = audioInfo?.url,
        articleUrl = url,
        mediaDuration = audioInfo?.durationInSeconds?.toString(),
        mediaCategory = "Podcast",
        currentPosition = position,
        typeOfContent = "CP",
        houseId = uuid
    )
    is MediaPlaybackInfo -> AudioMedia(
        mediaId = RadioStation.parse(radioStation).key,
        mediaName = title,
        mediaTitle = title,
        articleTitle = title,
        mediaPublishDate = null,
        mediaSeriesName = null,
        mediaReferenceId = null,
        mediaType = "Radio",
        mediaCategory = "Radio",
        mediaUrl = sourceUrl,
        currentPosition = position,
        typeOfContent = "CP",
        mediaDuration = durationInSeconds.toString(),
        houseId = null
    )
    else -> AudioMedia()
}

/**
 * As in the other builders, a mediaId that is null or not a number becomes 0. A missing account
 * or player is replaced by a fixed
 * string.
 */
fun ArticleDetailItem.VideoItem.getFullscreenMedia(): FullscreenMedia {

    // The share url is the media's videoUrl, while path is derived from the item's articleUrl. The
    // hero image is the item thumbnail rather than a media field.
    return FullscreenMedia(
        this.media.sourceUrl,
        this.media.mediaId?.toLongOrNull() ?: 0,
        this.media.brightcoveAccount ?: "BRIGHTCOVE_ACCOUNT_ID",
        this.media.brightcoveId,
        this.media.brightcovePlayer ?: "default",
        this.media.title,
        this.media.publishDate?.let { parseDateTimeMillis(it) },
        AppUtils.parseDuration(this.media.duration ?: "0"),
        0L,
        true,
        shareUrl = this.media.videoUrl,
        isLiveVideo = isLiveVideo(this.media.duration, ""),
        noads = this.media.noads,
        id = this.id,
        category = this.media.category,
        mediaName = this.media.videoTitle,
        scheduleAds = this.media.scheduleAds,
        cmsKeywords = this.media.cmsKeywords,
        correlator = AdUtils.generateCorrelator(),
        houseId = this.media.houseId,
        masRefKey = this.media.masRefKey,
        pageAdUnit = "articlepage",
        heroImageUrl = this.thumbnailUrl,
        path = toRelativeUrl(this.articleUrl, "berita")
    )

}

/**
 * Returns null when the story has no video. Live status also holds when the story itself is
 * flagged isLiveVideo. Path comes from the landing type's pathName instead of the url.
 */
fun Story.getFullscreenMedia(mContentSource: LandingType): FullscreenMedia? {

    // Inside the run block, this refers to the video, so the story is kept under its own name to
    // reach its title, url and flag.
    val story = this
    // The return inside run is a non-local return from getFullscreenMedia, so the null return
    // below is reached only when video is null.
    this.video?.run {
        return FullscreenMedia(
            this.absoluteUrl,
            this.mediaId?.toLongOrNull() ?: 0,
            this.accountId,
            this.videoId,
            this.player,
            story.title,
            story.releaseDate?.let { parseDateTimeMillis(it) },
            AppUtils.parseDuration(this.duration ?: "0"),
            0L,
            true,
            shareUrl = story.url,
            isLiveVideo = isLiveVideo(this.duration, story.flag.flagText, story.isLiveVideo),
            id = null,
            category = story.category,
            noads = false,
            mediaName = this.name,
            uuid = this.uuid,
            scheduleAds = null,
            cmsKeywords = story.cmsKeywords,
            isFromLandingPage = true,
            correlator = AdUtils.generateCorrelator(),
            houseId = this.houseId,
            masRefKey = this.masRefKey,
            pageAdUnit = "landingpage",
            heroImageUrl = story.imageUrl,
            landingType = mContentSource,
            path = mContentSource.pathName
        )
    }

    return null

}

/**
 * Always marked live, whatever the duration. The player is fixed to "default" and the HLS url
 * doubles as the share url. houseId reuses the raw mid string even when it failed to parse into
 * the numeric id, and path is fixed to "/tonton".
 */
fun LiveStreamData.getFullscreenMedia(): FullscreenMedia {

    return FullscreenMedia(
        this.videoUrlHls,
        this.mid?.toLongOrNull() ?: 0,
        this.brightcoveAccount,
        this.brightcoveId,
        "default",
        this.name,
        this.startDateTime?.let { parseDateTimeMillis(it) },
        AppUtils.parseDuration(this.duration ?: "0"),
        0L,
        true,
        shareUrl = this.videoUrlHls,
        isLiveVideo = true,
        id = null,
        mediaName = this.name,
        category = null,
        noads = false,
        correlator = AdUtils.generateCorrelator(),
        scheduleAds = null,
        cmsKeywords = "NA",
        isFromLandingPage = true,
        houseId = this.mid,
        masRefKey = null,
        pageAdUnit = "landingpage",
        heroImageUrl = null,
        path = "/tonton"
    )

}
