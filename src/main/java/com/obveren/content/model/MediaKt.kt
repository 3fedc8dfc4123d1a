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
 * A mediaId that is null or not a number becomes 0, and a missing duration is parsed as "0".
 * Liveness depends on the video duration and the short form's flag text. isLiveStream is always
 * set to true.
 */
fun ShortForm.getFullScreenMedia(video: Story.Video): FullscreenMedia {

    return FullscreenMedia(
        video.absoluteUrl,
        video.mediaId?.toLongOrNull() ?: 0,
        video.accountId,
        video.videoId,
        video.player,
        this.title,
        this.releaseDate?.parseDateTimeMillis(),
        AppUtils.parseDuration(video.duration ?: "0"),
        0L,
        true,
        videoUrl = this.url,
        mIsLiveVideo = isLiveVideo(video.duration, this.flagText),
        articleId = this.id,
        pCategory = this.category,
        pNoad = false,
        videoTitle = video.name,
        videoId = video.uuid,
        isLiveStream = true,
        correlator = AdUtils.generateCorrelator(),
        houseId = video.houseId,
        masReferenceKey = video.masRefKey,
        contentType = "landingpage",
        iMG = this.imageUrl,
        contentSouceUri = toRelativeUrl(this.url, "berita")
    )

}

/**
 * An empty flag text is passed, so only heroMedia.videoDuration decides liveness. The playback
 * duration is read from a different field, durationAnalytics.
 */
fun Article.getFullscreenMedia(): FullscreenMedia {



    return FullscreenMedia(
        this.heroMedia.videoUrl,
        this.heroMedia.mediaid?.toLongOrNull() ?: 0,
        this.heroMedia.brightcoveAccount,
        this.heroMedia.brightcoveId,
        this.heroMedia.player,
        this.title,
        this.stringPublishDate?.parseDateTimeMillis(),
        AppUtils.parseDuration(this.heroMedia.durationAnalytics ?: "0"),
        0L,
        true,
        videoUrl = this.url,
        mIsLiveVideo = isLiveVideo(this.heroMedia.videoDuration, ""),
        pNoad = this.noad,
        articleId = this.id,
        pCategory = this.categories,
        videoTitle = this.heroMedia.name,
        scheduleAds = this.scheduleDate,
        cmsKeyWord = this.cmsKeyWord,
        correlator = AdUtils.generateCorrelator(),
        houseId = this.heroMedia.houseId,
        masReferenceKey = this.heroMedia.masRefKey,
        contentType = "articlepage",
        iMG = this.heroMedia.heroImageUrl,
        contentSouceUri = toRelativeUrl(this.url, "berita")
    )

}

// A video counts as live when its duration is missing or zero, its flag reads "live" or "siaran langsung", or it is marked live
private fun isLiveVideo(duration: String?, flagText: String?, mIsLiveVideo: Boolean = false) : Boolean = duration.isNullOrEmpty() || AppUtils.parseDuration(duration) == 0 || flagText?.lowercase().equals("live") || flagText?.lowercase().equals("siaran langsung") || mIsLiveVideo

/**
 * Only ProgramDetails and MediaPlaybackInfo are mapped. Any other receiver gets an AudioMedia with
 * default values rather than an error. Both mapped types use placement "CP".
 */
fun Any.toAudioMedia(position: Int?): AudioMedia = when (this) {
    is ProgramDetails -> AudioMedia(
        id = id,
        tags = title,
        identifier = releaseDate,
        relativeUrl = null,
        vsId = audioInfo?.id,
        title = programName,
        createdAt = releaseDate,
        description = null,
        descriptionPlain = title,
        trackType = "Podcast",
        cfvUri = null,
        sourceUrl = audioInfo?.url,
        articleId = url,
        duration = audioInfo?.durationInSeconds?.toString(),
        category = "Podcast",
        position = position,
        mPlacement = "CP",
        uuid = uuid
    )
    is MediaPlaybackInfo -> AudioMedia(
        vsId = RadioStation.from(radioStation).id.toString(),
        title = title,
        descriptionPlain = title,
        tags = title,
        createdAt = null,
        description = null,
        cfvUri = null,
        trackType = "Radio",
        category = "Radio",
        sourceUrl = sourceUrl,
        position = position,
        mPlacement = "CP",
        duration = durationInSeconds.toString(),
        uuid = null
    )
    else -> AudioMedia()
}

/**
 * Unlike the other builders, mediaId goes through toLong(), so a non-numeric id throws
 * NumberFormatException instead of becoming 0. A missing account or player is replaced by a fixed
 * string.
 */
fun ArticleDetailItem.VideoItem.getFullscreenMedia(): FullscreenMedia {

    return FullscreenMedia(
        this.media.sourceUrl,
        this.media.mediaId?.toLong() ?: 0,
        this.media.brightcoveAccount ?: "BRIGHTCOVE_ACCOUNT_ID",
        this.media.brightcoveId,
        this.media.brightcovePlayer ?: "default",
        this.media.title,
        this.media.publishDate?.parseDateTimeMillis(),
        AppUtils.parseDuration(this.media.duration ?: "0"),
        0L,
        true,
        videoUrl = this.media.videoUrl,
        mIsLiveVideo = isLiveVideo(this.media.duration, ""),
        pNoad = this.media.noads,
        articleId = this.id,
        pCategory = this.media.category,
        videoTitle = this.media.videoTitle,
        scheduleAds = this.media.scheduleAds,
        cmsKeyWord = this.media.cmsKeywords,
        correlator = AdUtils.generateCorrelator(),
        houseId = this.media.houseId,
        masReferenceKey = this.media.masRefKey,
        contentType = "articlepage",
        iMG = this.thumbnailUrl,
        contentSouceUri = toRelativeUrl(this.articleUrl, "berita")
    )

}

/**
 * Returns null when the story has no video. The content source supplies the path, so the story URL
 * is not made relative.
 */
fun Story.getFullscreenMedia(mContentSource: LandingType): FullscreenMedia? {

    // Inside run, this is the video, so the story is kept under its own name for its title, url
    // and flags.
    val story = this
    // This return leaves the whole function, so the final null is reached only when video is null.
    this.video?.run {
        return FullscreenMedia(
            this.absoluteUrl,
            this.mediaId?.toLongOrNull() ?: 0,
            this.accountId,
            this.videoId,
            this.player,
            story.title,
            story.releaseDate?.parseDateTimeMillis(),
            AppUtils.parseDuration(this.duration ?: "0"),
            0L,
            true,
            videoUrl = story.url,
            mIsLiveVideo = isLiveVideo(this.duration, story.flag.flagText, story.isLiveVideo),
            articleId = null,
            pCategory = story.category,
            pNoad = false,
            videoTitle = this.name,
            videoId = this.uuid,
            scheduleAds = null,
            cmsKeyWord = story.cmsKeywords,
            isLiveStream = true,
            correlator = AdUtils.generateCorrelator(),
            houseId = this.houseId,
            masReferenceKey = this.masRefKey,
            contentType = "landingpage",
            iMG = story.imageUrl,
            contentSouce = mContentSource,
            contentSouceUri = mContentSource.pathName
        )
    }

    return null

}

/**
 * A live stream is always flagged live, whatever its duration. The HLS URL serves as both the
 * source and videoUrl, mid doubles as houseId, and the keyword is fixed to "NA".
 */
fun LiveStreamData.getFullscreenMedia(): FullscreenMedia {

    return FullscreenMedia(
        this.videoUrlHls,
        this.mid?.toLongOrNull() ?: 0,
        this.brightcoveAccount,
        this.brightcoveId,
        "default",
        this.name,
        this.startDateTime?.parseDateTimeMillis(),
        AppUtils.parseDuration(this.duration ?: "0"),
        0L,
        true,
        videoUrl = this.videoUrlHls,
        mIsLiveVideo = true,
        articleId = null,
        videoTitle = this.name,
        pCategory = null,
        pNoad = false,
        correlator = AdUtils.generateCorrelator(),
        scheduleAds = null,
        cmsKeyWord = "NA",
        isLiveStream = true,
        houseId = this.mid,
        masReferenceKey = null,
        contentType = "landingpage",
        iMG = null,
        contentSouceUri = "/tonton"
    )

}
