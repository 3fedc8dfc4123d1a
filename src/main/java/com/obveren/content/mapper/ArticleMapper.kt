/*
 * Turns stored story rows into the Article model shown on screen. ArticleMapper.map reads the
 * StoryEntity inside a StoryWithDetailsEntity and uses the injected Gson to parse its JSON
 * columns: content blocks, sponsors, components and the hero embed video. It also reorders the
 * related authors, topics and widgets to follow the entity's id lists. Content blocks go through
 * toContent, which reads referenced stories from StoryDao unless they are passed in. Components
 * are deduplicated by ComponentMapper before conversion. The top-level helpers build a "Read Also"
 * section from the DAO and flatten hero media or image lists into gallery items.
 */
package com.obveren.content.mapper

import app.res.TimeConstants
import app.ui.toRelativeUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obveren.content.db.dao.StoryDao
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.di.Core
import com.obveren.content.model.Article
import com.obveren.content.model.AttachmentContent
import com.obveren.content.model.Content
import com.obveren.content.model.ContextSnippetContent
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.EmbedContent
import com.obveren.content.model.GalleryContent
import com.obveren.content.model.ImageContent
import com.obveren.content.model.LiveEventsWithKeyPoints
import com.obveren.content.model.Media
import com.obveren.content.model.NewsletterSubscriptionContent
import com.obveren.content.model.ParagraphContent
import com.obveren.content.model.PodCastContent
import com.obveren.content.model.QuoteContent
import com.obveren.content.model.RelatedStoryContent
import com.obveren.content.model.SelriTiaContent
import com.obveren.content.model.SpotlightContent
import com.obveren.content.model.VideoComponent
import com.obveren.content.model.VideoContent
import com.obveren.content.network.response.ArticleResponse
import com.obveren.util.formatClock
import com.obveren.util.formatSecondsString
import app.ui.hourMinuteFormatter
import app.ui.malayDateFormatter
import java.util.regex.Pattern
import org.threeten.bp.format.DateTimeFormatter

/**
 * Returns null when no ids are given or the DAO finds none of them; otherwise a one-element list
 * holding a single section with every found story in lite form.
 */
suspend fun getReadAlsoStories(dao: StoryDao, list: List<String>?): List<RelatedStoryContent>? {
    if (list != null) {
        // Keep the stories in the order of the requested ids; unknown ids go last
        val result = dao.getStories(list).sortedWith(Comparator { o1, o2 ->
            val articleList = list
            // Example: with ids [b, a] and stories a, b from the DAO, b gets index 0 and a gets
            // index 1, so b comes first.
            val firstIndex = articleList.indexOf(o1.id).takeIf { it != -1 } ?: Int.MAX_VALUE
            val secondIndex = articleList.indexOf(o2.id).takeIf { it != -1 } ?: Int.MAX_VALUE

            return@Comparator firstIndex.compareTo(secondIndex)
        })
        // An empty DAO result falls through to null rather than to an empty section.
        if (result.isNotEmpty()) {
            return listOf(
                RelatedStoryContent(
                    sectionName = "Read Also",
                    stories = result.map { it.toLiteStory() }
                )
            )
        }
    }
    return null
}

/**
 * Wraps the hero's own fields in a single gallery item, keeping its type and mapping videoUrl,
 * mediaid and player onto the item's differently named parameters.
 */
fun Article.HeroMedia.toGalleryList(): List<Article.HeroMedia.GalleryItem> {
    return listOf(
        Article.HeroMedia.GalleryItem(
            type, heroImageUrl, caption, videoDuration, videoSourceUrl = videoUrl, mediaId = mediaid,
            brightcoveId = brightcoveId, brightcoveAccount = brightcoveAccount, brightcovePlayer = player
        )
    )
}

/**
 * Each image becomes a type 1 item with its URL, its description as caption and its media id;
 * duration, video source and Brightcove fields stay null. Order is kept, and an empty list gives
 * an empty list.
 */
fun List<ImageContent>.toGalleryList(): List<Article.HeroMedia.GalleryItem> {
    val items = mutableListOf<Article.HeroMedia.GalleryItem>()
    forEach {
        items.add(Article.HeroMedia.GalleryItem(
            1, it.url, it.description, null, videoSourceUrl = null, mediaId = it.mediaId,
            brightcoveId = null, brightcoveAccount = null, brightcovePlayer = null
            )
        )
    }

    return items
}


/**
 * Keeps no mutable state: gson parses the JSON columns, storyDao supplies referenced stories and
 * componentMapper dedupes components.
 */
class ArticleMapper(
    @Core private val gson: Gson,
    private val storyDao: StoryDao,
    private val componentMapper: ComponentMapper) {

    private fun extractBaseUrl(input: String): String? {
        val regex = "<iframe(.+?)</iframe>"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)

        return if (matcher.find()) {
            val extractedData = matcher.group()
            "https://" + extractedData.substringAfter("https://", "http://")
                .substringBefore("/")
        } else {
            null
        }
    }

    /**
     * Chooses the hero type by precedence: video (2), then image (1), then gallery (3), then none
     * (0). It then builds a gallery list only for the image-plus-video and the gallery-only cases.
     */
    private fun getHeroMedia(entity: StoryEntity): Article.HeroMedia {
        val bundle: Int
        val mediaImageUrl: String?
        val description: String?
        val mediaId: String?

        val heroVideo = entity.heroVideo
        val duration = heroVideo?.duration

        // durationClock is null when the duration is missing or is not an integer string; see
        // getVideoDurationString.
        val durationClock = getVideoDurationString(duration)

        val gallery: List<Article.HeroMedia.GalleryItem>?

        if (entity.heroVideo != null) {
            bundle = 2
            mediaImageUrl = entity.heroVideo?.mediaImage
            description = entity.heroVideo?.description
            mediaId = entity.heroVideo?.mediaId
        } else if (entity.heroImage != null) {
            bundle = 1
            mediaImageUrl = entity.heroImage?.mediaImageUrl
            // A non-empty heroCaption overrides the image's own description.
            description =
                if (entity.heroCaption.isNullOrEmpty()) entity.heroImage?.description else entity.heroCaption
            mediaId = entity.heroImage?.mediaId
        } else if (entity.heroGallery != null) {
            bundle = 3
            // The first gallery item's image is used, or null when the gallery has no items.
            mediaImageUrl = if (entity.heroGallery?.mediaItems.isNullOrEmpty()) null
            else entity.heroGallery?.mediaItems?.get(0)?.mediaImage
            // Only a null heroCaption falls back to the first gallery item's description; an empty
            // heroCaption is kept as it is.
            description = entity.heroCaption ?: run {
                val firstCaption = entity.heroGallery?.mediaItems?.firstOrNull()
                firstCaption?.description
            }
            mediaId = null
        } else {
            bundle = 0
            mediaImageUrl = null
            description = null
            mediaId = null
        }


        // An image together with a video gives two items, the video (type 2) first and the image
        // (type 1) second; a video alone leaves gallery null.
        if (entity.heroImage != null && entity.heroVideo != null) {
            val video = entity.heroVideo!!
            // After the duration, the video item passes the embed HTML parsed from embedVideoJson
            // (null without that JSON) and the video URL positionally.
            gallery = mutableListOf(
                Article.HeroMedia.GalleryItem(
                    2,
                    video.mediaImage,
                    video.description,
                    durationClock,
                    video.embedVideoJson?.let { parseHeroEmbedVideoJson(it, entity.url).mediaVideoEmbedField },
                    video.videoUrl,
                    mediaId = video.mediaId,
                    brightcoveId = video.brightcoveId,
                    brightcoveAccount = video.brightcoveAccount,
                    brightcovePlayer = video.player
                ),
                Article.HeroMedia.GalleryItem(
                    1,
                    entity.heroImage!!.mediaImageUrl,
                    entity.heroImage!!.description,
                    null,
                    videoSourceUrl = null,
                    mediaId = entity.heroImage!!.mediaId,
                    brightcoveId = null,
                    brightcoveAccount = null,
                    brightcovePlayer = null
                )
            )
        } else if (entity.heroImage == null && entity.heroVideo == null && entity.heroGallery != null) {
            // Only a gallery with no image or video is expanded; each media item becomes a type 3
            // item that keeps its Brightcove fields.
            gallery = entity.heroGallery?.
            mediaItems?.
            map { entity ->
                Article.HeroMedia.GalleryItem(
                    3,
                    entity.mediaImage,
                    entity.description,
                    null,
                    videoSourceUrl = null,
                    mediaId = entity.mediaId,
                    brightcoveId = entity.brightcoveId,
                    brightcoveAccount = entity.brightcoveAccount,
                    brightcovePlayer = entity.player
                )
            }
        } else {
            gallery = null
        }

        // A non-empty heroCaption replaces the caption of every non-video item. In the
        // image-plus-video case only the image item changes, and video items keep their own
        // description.
        val finalGallery = if (entity.heroCaption.isNullOrEmpty()) gallery else
            gallery?.map { g ->
                if (g.type != 2) {
                    g.copy(
                        caption = entity.heroCaption
                    )
                }else{
                    g
                }
            }


        // The video fields below read heroVideo directly, whatever type was chosen, so all of them
        // are null when there is no hero video; the embed JSON is parsed again here, apart from
        // the gallery item.
        return Article.HeroMedia(
            type = bundle,
            heroImageUrl = mediaImageUrl,
            brightcoveId = entity.heroVideo?.brightcoveId,
            videoDuration = durationClock,
            videoUrl = entity.heroVideo?.videoUrl,
            gallery = finalGallery,
            caption = description,
            brightcoveAccount = entity.heroVideo?.brightcoveAccount,
            description = entity.heroVideo?.description,
            player = entity.heroVideo?.player,
            mediaid = mediaId,
            durationAnalytics = entity.heroVideo?.duration,
            name = entity.heroVideo?.name,
            houseId = entity.heroVideo?.houseId,
            masRefKey = entity.heroVideo?.masterReferenceKey,
            startTime = entity.heroVideo?.startTime?.toEpochMilli(),
            endTime = entity.heroVideo?.endTime?.toEpochMilli(),
            showCountdown = entity.heroVideo?.showCountdown,
            heroEmbedVideo = entity.heroVideo?.embedVideoJson?.let {
                parseHeroEmbedVideoJson(
                    it, entity.url
                )
            })
    }

    /**
     * Null when the story has no programme; a missing programme id becomes an empty string.
     */
    private fun getProgramme(entity: StoryEntity): Article.Programme? =
        entity.programme?.run {
            Article.Programme(
                id = id ?: "",
                name = name,
                aboutShow = aboutShow,
                brief = brief,
                uuid = uuid,
                episodeTitle = episodeTitle,
                episodeNumber = episodeNumber,
                seasonNumber = seasonNumber
            )
        }

    /**
     * Always returns a Season, with all fields null when the story has none.
     */
    private fun getSeason(entity: StoryEntity): Article.Season =
        Article.Season(
            id = entity.season?.id,
            type = entity.season?.type,
            name = entity.season?.name
        )

    /**
     * runCatching turns a non-integer duration into null. For example, "90" goes to
     * formatClock(90), while "1:30" fails toInt and yields null.
     */
    private fun getVideoDurationString(duration: String?): String? {
        return runCatching {
            duration?.let {
                formatClock(it.toInt())
            }
        }.getOrNull()
    }

    /**
     * Parses the embed JSON into its response type, copies four of its fields and attaches the
     * given URL as baseUrl; callers pass the story URL.
     */
    private fun parseHeroEmbedVideoJson(json: String, baseUrl: String?): Article.HeroMedia.HeroEmbedVideo {
        val embedVideoResponse = gson.fromJson<ArticleResponse.HeroVideoResponse.EmbedVideoResponse>(json, object :
            TypeToken<ArticleResponse.HeroVideoResponse.EmbedVideoResponse>() {}.type)
        return Article.HeroMedia.HeroEmbedVideo(
            id = embedVideoResponse.id,
            title = embedVideoResponse.title,
            bundle = embedVideoResponse.bundle,
            mediaVideoEmbedField = embedVideoResponse.mediaVideoEmbedField,
            baseUrl = baseUrl
        )
    }

    /**
     * A null result from Gson gives an empty list.
     */
    private fun parseSponsorsJson(json: String?): List<Article.Sponsor> {
        val sponsorResponses =
            gson.fromJson<List<ArticleResponse.SponsorResponse>?>(
                json,
                object :
                    TypeToken<List<ArticleResponse.SponsorResponse>>() {}.type
            )
                ?: return emptyList()

        // Keeps only sponsors with a non-blank name, logo URL and link URL; comparing the let
        // result with true also drops entries where any of these is null.
        return sponsorResponses.filter {
            it.logo?.url?.let { url -> !url.isBlank() } == true
                    && it.name?.let { name -> !name.isBlank() } == true
                    && it.link?.url?.let { linkUrl -> !linkUrl.isBlank() } == true
        }.map {
            Article.Sponsor(
                name = it.name,
                url = it.link?.url,
                logo = it.logo?.url
            )
        }
    }

    /**
     * A null parse result returns an empty list. Blocks that toContent cannot map are dropped by
     * mapNotNull, and the rest keep their order.
     */
    private suspend fun parseContentJson(json: String?, relateStories: List<StoryEntity>?, baseUrl: String?): List<Content> {
        val contentResponseList: List<ArticleResponse.ContentResponse>? =
            gson.fromJson(
                json, object : TypeToken<List<ArticleResponse.ContentResponse>>() {}.type
            )?: return emptyList()
        return contentResponseList?.run {
            mapNotNull { response ->
                toContent(response, relateStories, baseUrl)
            }
        } ?: listOf()
    }

    /**
     * True when at least one of the seven newsletter fields is non-null and non-empty; a block
     * with all of them null or empty is dropped by toContent.
     */
    private fun isValidNewsletterBundle(response: ArticleResponse.ContentResponse): Boolean {

        val fields = listOf(
            response.body,
            response.label,
            response.newsletterImage,
            response.placeHolder,
            response.subDescription,
            response.subscriptionType,
            response.title
        )
        return fields.any { !it.isNullOrEmpty() }
    }

    /**
     * Branches are tried from top to bottom and the first match wins. A known bundle whose guard
     * fails, such as text with a null body, matches no other branch and ends in null.
     */
    private suspend fun toContent(response: ArticleResponse.ContentResponse,relateStories: List<StoryEntity>?,baseUrl: String?): Content? =
        when {
            response.bundle == "text" && response.body != null -> {
                ParagraphContent(
                    body = response.body!!,
                    textFormat = response.textFormat
                )

            }
            // Only the first image is used, and a non-empty block caption replaces its
            // description.
            response.bundle == "image" && !response.images.isNullOrEmpty() -> {
                val media = response.images.firstOrNull()
                ImageContent(
                    url = media?.mediaImageUrl,
                    description = if (response.caption.isNullOrEmpty()) media?.description else response.caption,
                    mediaId = media?.id
                )
            }
            // Each media item keeps its own description; the block caption is not applied here.
            response.bundle == "gallery" && !response.medias.isNullOrEmpty() -> {
                GalleryContent(
                    images = response.medias.map { response ->
                        ImageContent(
                            url = response.mediaImageUrl,
                            description = response.description,
                            mediaId = response.id
                        )
                    }
                )
            }
            response.bundle == "quote" && response.quote != null -> {
                QuoteContent(
                    body = response.quote,
                    source = response.selriTiaSource
                )
            }
            // When relateStories is given, stories are taken from it alone with no DAO call, so
            // ids it lacks are simply missing. Only a null relateStories reads from storyDao.
            response.bundle == "referenced_card" && !response.articles.isNullOrEmpty() -> {
                val fetchedStories = relateStories?.let {
                    it.filter { entity ->
                        response.articles.contains(entity.id)
                    }
                } ?: storyDao.getStories(response.articles)
                // Keep the order in which the card lists its articles; unknown ids go last
                val relatedStories = fetchedStories
                    .let { list ->
                        list.sortedWith { s1, s2 ->

                            val index1 =
                                response.articles.indexOf(s1.id).takeIf { it != -1 }
                                    ?: Int.MAX_VALUE

                            val index2 =
                                response.articles.indexOf(s2.id).takeIf { it != -1 }
                                    ?: Int.MAX_VALUE

                            // Example: articles [x, y] with fetched stories y, x yields x, then y.
                            index1 compareTo index2
                        }
                    }
                    .run {
                        map { storyEntity ->
                            storyEntity.toLiteStory()
                        }
                    }

                // A card with no found stories becomes null and is removed by parseContentJson.
                if (relatedStories.isNotEmpty())
                    RelatedStoryContent(
                        sectionName = response.title,
                        stories = relatedStories
                    )
                else
                    null
            }
            // Embed and social media blocks both become EmbedContent, with the story URL as
            // baseUrl.
            response.bundle == "embed" && response.script != null -> {
                EmbedContent(
                    script = response.script,
                    baseUrl = baseUrl
                )
            }
            // This branch has no guard, so every context snippet is mapped, even with a null title
            // or body.
            response.bundle == "context_snippet" -> {
                ContextSnippetContent(
                    id = response.id,
                    title = response.title,
                    fullText = response.body,
                    textFormat = response.textFormat,
                )
            }
            response.bundle == "social_media" && response.socialMedia != null -> {
                EmbedContent(
                    script = response.socialMedia,
                    baseUrl = baseUrl
                )
            }
            // Only the first attachment is considered; without a file URL the block is dropped.
            response.bundle == "attachments" -> {
                val attachment = response.attachments.firstOrNull()
                if (attachment?.file?.url != null) {
                    AttachmentContent(
                        title = response.title,
                        fileUrl = attachment.file.url,
                        thumbnailUrl = response.media?.mediaImageUrl
                    )
                } else
                    null
            }
            // The ctaInfo fields are null when the block has no viewMore.
            response.bundle == "spotlight" && response.spotlightImage != null -> {
                SpotlightContent(
                    thumbnailUrl = response.spotlightImage.mediaImageUrl,
                    ctaInfo = CtaInfo(
                        viewMoreType = response.viewMore?.type,
                        viewMoreId = response.viewMore?.id,
                        viewMoreUrl = response.viewMore?.url,
                        viewMoreTitle = response.viewMore?.text
                    )
                )
            }
            // Only the first podcast is used, and its audio URL is carried in the Media's
            // sourceUrl field; the path is the article's relative URL.
            response.bundle == "podcast" && response.podcasts?.firstOrNull() != null -> {
                PodCastContent(
                    name = response.podcasts.first().name,
                    thumbnailUrl = response.podcasts.first().image,
                    media = Media(
                        sourceUrl = response.podcasts.first().audioUrl,
                        title = response.podcasts.first().name,
                        id = response.id,
                        mediaId = response.id,
                        category = "",
                        path = toRelativeUrl(baseUrl, "berita")
                    ),
                    title = response.title
                )
            }
            // An embed HTML field takes precedence and gives EmbedContent; only without it is a
            // native VideoContent built from the video's own fields.
            response.bundle == "video" && response.video != null -> {
                val video = response.video
                val embedHtml = video.embedVideo?.mediaVideoEmbedField
                if (embedHtml != null) {
                    EmbedContent(
                        script = embedHtml,
                        baseUrl = baseUrl
                    )
                } else
                    VideoContent(
                        description = video.description,
                        duration = formatSecondsString(video.durationInSec),
                        thumbnailUrl = video.image?.mediaImage,
                        startTime = video.startTime,
                        endTime = video.endTime,
                        showCountdown = video.showCountdown,
                        media = Media(
                            sourceUrl = video.url,
                            title = response.title,
                            id = video.id,
                            brightcoveId = video.brightcoveId,
                            mediaId = video.id,
                            videoUrl = video.url,
                            brightcoveAccount = video.brightcoveAccount,
                            brightcovePlayer = video.player,
                            category = "",
                            path = toRelativeUrl(baseUrl, "berita")
                        )
                    )
            }
            // None of the block's fields are copied; only a fixed title is set.
            response.bundle == "selritia" && response.selriTiaSource != null ->
                SelriTiaContent(title = "Ringkasan Berita")
            // Both bundle names map to the same content, which is kept only when
            // isValidNewsletterBundle finds a non-empty field.
            response.bundle == "newsletter_subscription" || response.bundle == "subscription" -> {
                if (isValidNewsletterBundle(response)) NewsletterSubscriptionContent(
                    body = response.body,
                    label = response.label,
                    newsletterImage = response.newsletterImage,
                    placeHolder = response.placeHolder,
                    subDescription = response.subDescription,
                    subscriptionType = response.subscriptionType,
                    title = response.title,
                ) else
                    null
            }
            else -> null
        }

    /**
     * Missing or null component JSON gives an empty list. Otherwise components are deduped across
     * each other in order, then each is converted with the article id and the given short-form id.
     */
    private fun parseComponentJson(json: String?, articleId: String, shortFormId: String?) : List<VideoComponent> {
        val components = getStoryComponents(json) ?: listOf()
        return componentMapper.filterDuplicateStories(list = components).map { component ->
            component.toVideoComponent(articleId,shortFormId)
        }
    }

    /**
     * Returns Gson's result unchanged, which is null for null input; parseComponentJson treats
     * that null as an empty list.
     */
    fun getStoryComponents(json: String?): List<ComponentWithDetailsEntity>? {
        return gson.fromJson<List<ComponentWithDetailsEntity>>(
            json, object : TypeToken<List<ComponentWithDetailsEntity>>() {}.type
        )
    }


    /**
     * Builds the full Article from its parts. When relateStories is given, it replaces DAO lookups
     * for referenced cards; shotFormResponse is converted only when present.
     */
    suspend fun map(
        storyWithDetails: StoryWithDetailsEntity,
        relateStories: List<StoryEntity>? = null,
        shotFormResponse: ArticleResponse? = null): Article {
        val entity = storyWithDetails.storyEntity
        // Produces the formatted publish date and time. If lastUpdated exists, it then adds "|",
        // that date and time, and a trailing newline; either part is absent when its date is null.
        val dateTime = buildString {
            entity.publishDate?.let { publishDate ->
                append(
                    malayDateFormatter().format(publishDate) + hourMinuteFormatter.format(publishDate)
                )
            }

            entity.lastUpdated?.let { lastUpdated ->
                append(
                    "|" + malayDateFormatter().format(lastUpdated) + hourMinuteFormatter.format(lastUpdated)
                )
                appendLine()
            }
        }
        // Sorting by order once here fixes both the event list and which event supplies
        // lastUpdated.
        val liveEvents= storyWithDetails.liveEvents.sortedBy { it.order }
        // Picks the related category whose id equals the entity's first category id, preferring
        // its English name; no match gives an empty string below.
        val category = storyWithDetails.categories.firstOrNull {
            it.id == entity.categoryIds?.firstOrNull()
        }?.let { it.englishName ?: it.name }
        // Every "Ogo" in the date text is replaced with "Ogos". Authors, topics and widgets are
        // each sorted by their position in the entity's id list. Items missing from that list, or
        // all of them when it is null, go last, and the stable sort keeps their database order.
        // readAlsoStories is always empty, since this method never calls getReadAlsoStories.
        return Article(
            id = entity.id,
            uuid = entity.uuid,
            title = entity.title,
            category = category ?: "",
            brief = entity.brief,
            summary = entity.tldr,
            readTime = entity.readTime,
            url = entity.url,
            time = dateTime.replace("Ogo", "Ogos"),
            authors = storyWithDetails.authors.map { it.toAuthor() }
                .sortedWith { o1, o2 ->
                    val i1 = entity.authorIds?.indexOf(o1.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                    val i2 = entity.authorIds?.indexOf(o2.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                    i1 compareTo i2
                },
            sponsorText = entity.sponsorText,
            sponsors = parseSponsorsJson(entity.sponsorsJson),

            source = entity.source,
            topics = storyWithDetails.topics.map { it.toTopic() }.sortedWith { o1, o2 ->
                val i1 = entity.topicIds?.indexOf(o1.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                val i2 = entity.topicIds?.indexOf(o2.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                i1 compareTo i2
            },
            contents = parseContentJson(entity.contentJson, relateStories,entity.url),
            flag = getArticleFlag(entity.flag),
            heroMedia = getHeroMedia(entity),
            ciaWidgets = storyWithDetails.ciaWidgets.map { it.toCiaWidget() }.sortedWith { o1, o2 ->
                val i1 =
                    entity.mobileWidgetIds?.indexOf(o1.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                val i2 =
                    entity.mobileWidgetIds?.indexOf(o2.id)?.takeIf { it != -1 } ?: Int.MAX_VALUE
                i1 compareTo i2
            },
            outBrains = storyWithDetails.outBrains.map { it.toOutBrain(null) },
            liveEventsWithKeyPoints = LiveEventsWithKeyPoints(
                liveEvents = liveEvents.map { it.toLiveEvent("h:mma, MMM d") },
                keyPoints = liveEvents.filter { it.keyPoint == 1 }.take(6).map {
                    // Key points are the events flagged with keyPoint 1, at most six, in event
                    // order.
                    it.toKeyPoint("h:mma, MMM d")
                },
                lastUpdated = liveEvents.firstOrNull()?.let {
                    // The time comes from the first event after sorting by order and is rendered
                    // in TimeConstants' default zone; with no events, lastUpdated is null.
                    DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a").withZone(TimeConstants.defaultZoneId())
                        .format(it.created).let {
                            "Last Updated: $it"
                        }
                }
            ),
            categories = entity.category ?: "",
            stringPublishDate = entity.stringPublishDate,
            components = parseComponentJson(entity.componentJson, entity.id, entity.season?.id),
            programme = getProgramme(entity),
            season = getSeason(entity),
            noad = entity.noad,
            scheduleDate = entity.scheduleDate,
            prgads = entity.prgads,
            shortForm = shotFormResponse?.toShortForm(),
            categoryString = storyWithDetails.categories.map { it.toCategory() },
            readAlsoStories = emptyList(),
            fieldHideTimestamp = entity.fieldHideTimestamp
        )
    }
}
