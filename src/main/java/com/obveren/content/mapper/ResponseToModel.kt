/*
 * Converts network responses for articles, pager data, VOD videos and VOD listings into the app's
 * display models. Each function is a standalone extension with no shared state. toShortForm takes
 * its video from toStoryVideo, while toStory builds its video inline with different defaults.
 * Relative times are computed with relativeTimeAgoOrNow against Instant.now(), so the same
 * response maps to different text depending on when it is converted. The two VOD mappers return
 * null when their key id is missing, so callers must handle absent items.
 */
package com.obveren.content.mapper

import app.ui.hasText
import com.obveren.content.model.Filter
import com.obveren.content.model.PagingInfo
import com.obveren.content.model.Story
import com.obveren.content.model.VodAllVideo
import com.obveren.content.model.VodListing
import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.FilterCategoryResponse
import com.obveren.content.network.response.FilterContentTypeResponse
import com.obveren.content.network.response.PagerResponse
import com.obveren.content.network.response.StoryResponse
import com.obveren.content.network.response.VodAllVideoDetail
import com.obveren.content.network.response.VodListingDetail
import com.obveren.short_forms.models.ShortForm
import com.obveren.util.formatDurationMinutes
import com.obveren.util.parseFloatToInt
import com.obveren.util.relativeTimeAgoOrNow
import org.threeten.bp.Instant

/**
 * The caller-supplied id becomes the first PagingInfo argument, and the pager's own fields follow
 * in constructor order.
 */
internal fun PagerResponse.toPagingInfo(id: Int) = PagingInfo(
    id, itemsPerPage, totalItems, page, pagesCount
)

/**
 * The image is the first non-null of the hero image URL, the hero video image and the first
 * gallery item's image. The date is lastUpdated unless it is null or blank; for example, a
 * lastUpdated of " " falls back to publishDate.
 */
internal fun ArticleResponse.toShortForm(): ShortForm {
    return ShortForm(
        fast?.cardType,
        nid,
        heroMedia?.mediaImageUrl ?: heroVideo?.image?.mediaImage
        ?: heroGallery?.mediaItems?.firstOrNull()?.mediaImage,
        categories?.getOrNull(0)?.name,
        title,
        fast?.shortsHeadline,
        fast?.shortsTldr,
        fast?.shortsImageUrl,
        fast?.shortsImageUrl11,
        heroVideo?.toStoryVideo(),
        if (lastUpdated.isNullOrBlank()) publishDate else lastUpdated,
        fast?.isSpecialImage,
        fast?.isShortEnabled,
        uuid,
        flag,
        null,
        contentOrigin = contentOrigin,
        contentOriginId = contentOriginId,
        url = url,
        shortFormUrl = fast?.fastUrl,
        parentUuid = null,
        tickarooBody = fast?.tickarooBody,
        tickarooPublishDate = fast?.tickarooPublishDate,
        liveFlag = fast?.liveFlag,
    )
}

/**
 * The id falls back from nid to tid to uuid, and if all three are null the !! throws a
 * NullPointerException. A missing image or category becomes an empty string rather than null.
 */
internal fun ArticleResponse.toStory(): Story {
    return Story(
        id = nid ?: tid ?: uuid!!,
        nid = nid,
        tid = tid,
        uuid = uuid,
        type = getStoryType(type),
        mediaType = getStoryMediaType(mediaType),
        title = title,
        timeDistance = parseDateTime(publishDate)?.let {
            // If parseDateTime yields null, timeDistance stays null; otherwise the age is measured
            // from the current instant.
            relativeTimeAgoOrNow(it, Instant.now())
        },
        imageUrl = heroMedia?.mediaImageUrl ?: "",
        category = if (categories.isNullOrEmpty()) "" else categories[0].name,
        url = url,
        flag = getArticleFlag(flags?.firstOrNull()?.name),
        emptyList(),
        heroVideo?.let {
            // This video picks its URL in the same order as toStoryVideo. Unlike that function, it
            // leaves start and end times null, sets showCountdown to false, takes no thumbnailUrl
            // fallback for the image and carries the article's uuid.
            Story.Video(
                it.brightcoveId,
                it.duration,
                it.brightcoveAccount,
                it.mediaid,
                null,
                null,
                null,
                false,
                it.player,
                listOf(it.videoUrlMp4, it.videoUrlHls, it.videoUrlDash, it.videoUrlMp4Tv).firstOrNull { v -> !v.isNullOrEmpty() },
                it.name,
                it.videoHouseId,
                it.masterReferenceKey,
                it.embedVideoStatus,
                it.embedVideoLink,
                it.embedVideoId,
                it.embedData,
                it.image?.mediaImage,
                uuid
            )
        },
        null,
        0,
        null,
        null,
        null,
        contentOrigin,
        null,
        contentOriginId,
        bylineDetail?.firstOrNull()?.let {
            // Only the first byline entry is used, and its image URL is passed in both the third
            // and fifth positions.
            Story.Author(
                it.id,
                it.title,
                it.authorImage?.mediaImageUrl,
                it.url,
                it.authorImage?.mediaImageUrl
            )
        },
        categories?.firstOrNull()?.englishName,
    )
}

/**
 * Start and end times that are missing or not whole numbers, such as "12.5", become null. The URL
 * is the video's own, in the order MP4, HLS, DASH, MP4 TV, as for the stored hero video.
 */
internal fun ArticleResponse.HeroVideoResponse.toStoryVideo() = Story.Video(
    videoId = brightcoveId,
    duration = duration,
    accountId = brightcoveAccount,
    mediaId = mediaid,
    caption = null,
    startTime = startTime?.toLongOrNull(),
    endTime = endTime?.toLongOrNull(),
    showCountdown = showCountdown,
    player = player,
    absoluteUrl = listOf(videoUrlMp4, videoUrlHls, videoUrlDash, videoUrlMp4Tv).firstOrNull { !it.isNullOrEmpty() },
    name = name,
    houseId = videoHouseId,
    masRefKey = masterReferenceKey,
    embededVideoStatus = embedVideoStatus,
    embededVideoLink = embedVideoLink,
    embededVideoId = embedVideoId,
    embedData = embedData,
    mediaImage = image?.mediaImage ?: thumbnailUrl,
    uuid = null,
)

/**
 * Times are parsed as in toStoryVideo. The URL is the listing's video, MP4 first, then HLS and DASH.
 */
internal fun StoryResponse.Video.toVideo() = Story.Video(
    videoId = videoId,
    duration = duration,
    accountId = accountId,
    mediaId = mediaId,
    caption = caption,
    startTime = startTime?.toLongOrNull(),
    endTime = endTime?.toLongOrNull(),
    showCountdown = showCountdown,
    player = player,
    absoluteUrl = listOf(videoUrlMp4, videoUrlHls, videoUrlDash).firstOrNull { !it.isNullOrEmpty() },
    name = null,
    houseId = null,
    masRefKey = null,
    embededVideoStatus = embedStatus,
    embededVideoLink = embedLink,
    embededVideoId = embedId,
    embedData = embedData,
    mediaImage = thumbnailUrl,
    uuid = null,
)

/**
 * A null nid yields null instead of a model. The duration is converted to an int before being
 * formatted as minutes, and the release date becomes relative text in the same way as a story's
 * publish date.
 */
internal fun VodAllVideoDetail.toVodAllVideo(): VodAllVideo? {
    return if (nid == null) {
        null
    } else VodAllVideo(
        nid,
        uuid,
        title,
        formatDurationMinutes(duration?.parseFloatToInt()),
        parseDateTime(releaseDate)?.let {
            relativeTimeAgoOrNow(it, Instant.now())
        },
        category,
        url,
        type,
        image?.mediaImageUrl
    )
}

/**
 * A null tid yields null. The type goes through the same getStoryType mapping used for stories.
 */
internal fun VodListingDetail.toVodListing(): VodListing? {
    return if (tid == null) {
        null
    } else VodListing(
        tid,
        uuid,
        name,
        url,
        image?.mediaImageUrl,
        getStoryType(type),
        landingPage
    )
}
