/*
 * Converts network response models into database entities and app models: menus, landing-page
 * components, stories, seasons and episodes, schedules, live streams, widgets and related items.
 * Date text goes through parseDateTime, which tries an offset pattern first and then a local
 * date-time read in the default zone offset. Parse failures in those helpers become null rather
 * than exceptions. Menu lists are flattened by toMenuEntities, which numbers entries with one
 * running counter shared by parents and children; getContentType decides which responses survive.
 * Landing components are ordered by getSortedComponentList and typed by the first-match rule chain
 * in getComponentType, and story responses pass through toStoryLandingInfoEntity before
 * LandingStoryMapper builds the stored story.
 */
package com.obveren.content.mapper

import app.res.TimeConstants
import app.ui.AppUtils
import app.ui.defaultInt
import app.ui.hasText
import com.obveren.content.db.entity.AuthorEntity
import com.obveren.content.db.entity.AuthorWithDetails
import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetEntity
import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.CiaWidgetWithDetails
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithDetailsEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.db.partial_entity.StoryAdditionalDetailsEntity
import com.obveren.content.db.partial_entity.StoryLandingInfoEntity
import com.obveren.content.network.RetrofitClient
import com.obveren.content.model.Author
import com.obveren.content.model.Season
import com.obveren.content.model.StoryType
import com.obveren.content.network.response.ArticleResponse
import com.obveren.content.network.response.AudioInfoResponse
import com.obveren.content.network.response.AuthorDetailResponse
import com.obveren.content.network.response.AuthorResponse
import com.obveren.content.network.response.BreakingNewsResponse
import com.obveren.content.network.response.CiaWidgetResponse
import com.obveren.content.network.response.ComponentResponse
import com.obveren.content.network.response.LandingResponse
import com.obveren.content.network.response.LiveEventResponse
import com.obveren.content.network.response.LiveStreamItemResponse
import com.obveren.content.network.response.MediaResponse
import com.obveren.content.network.response.MenuResponse
import com.obveren.content.network.response.ProgramDetailsResponse
import com.obveren.content.network.response.ProgramInfoResponse
import com.obveren.content.network.response.ProgramPlaylistResponse
import com.obveren.content.network.response.RadioScheduleResponse
import com.obveren.content.network.response.ScheduleProgramDetailsResponse
import com.obveren.content.network.response.SeasonResponse
import com.obveren.content.network.response.StoryResponse
import com.obveren.content.network.response.TopicDetailsResponse
import com.obveren.content.network.response.TrendingTopicResponse
import com.obveren.model.AppInfo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.outbrain.OBSDK.Entities.OBRecommendation
import org.threeten.bp.Instant
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Tries the fixed offset pattern first. When that gives null, because the text is missing or does
 * not fit the pattern, the text is reread as an ISO local date-time in TimeConstants' default
 * offset. Text with a four-digit offset suffix such as "+0800" is read by the first parser. The
 * same wall time without any offset fails the first parser and is read by the second. Null input
 * gives null from both.
 */
fun parseDateTime(time: String?): Instant? {
    return parseOffsetDateTime(time) ?: parseDateTimeWithDefaultTimeZone(time)
}

/**
 * The pattern letter Z reads the offset as sign plus four digits, for example "+0800". Other
 * offset spellings make parse throw, so this returns null and parseDateTime moves on to its
 * fallback.
 */
fun parseOffsetDateTime(time: String?): Instant? {
    return try {
        return if (time != null) {
            OffsetDateTime.parse(
                time,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            ).toInstant()
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * LocalDateTime.parse with no formatter uses the ISO local date-time form, so it accepts text
 * without an offset. The wall time is then placed in TimeConstants.defaultZoneOffset() to produce
 * an instant.
 */
fun parseDateTimeWithDefaultTimeZone(time: String?): Instant? {
    return try {
        time?.let {
            LocalDateTime.parse(it).toInstant(TimeConstants.defaultZoneOffset())
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Reads the text as whole seconds since the epoch. Non-numeric text makes toLong throw, which is
 * caught and gives null. Null input also gives null.
 */
private fun parseLongToInstant(time: String?): Instant? {
    return try {
        time?.let {
            Instant.ofEpochSecond(it.toLong())
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * An edition entry needs a non-empty id, a non-empty title and a class equal to "local" or
 * "international". A null at any step of the chain counts as false.
 */
fun MenuResponse.isValidEditionMenu(): Boolean {
    val hasId = id?.isNotEmpty() ?: false
    val hasTitle = title?.isNotEmpty() ?: false
    val hasLocal = options?.attributes?.clazz?.any {
        it == "local" || it == "international"
    } ?: false

    return hasId && hasTitle && hasLocal
}

/**
 * Edition menus use menu type 2 and edition 0, so every entityId they get starts with
 * "edition_0_".
 */
fun List<MenuResponse>.editionToMenuEntities(appInfo: AppInfo): List<MenuEntity> {
    return toMenuEntities(2, 0, appInfo)
}

/**
 * Menu type 0 gives the "main_" prefix. Entries are kept only when their content type is non-zero.
 */
fun List<MenuResponse>.mainToMenuEntities(
    edition: Int,
    appInfo: AppInfo
): List<MenuEntity> {
    return toMenuEntities(0, edition, appInfo)
}

/**
 * Menu type 1 gives the "secondary_" prefix. It is also the only type that keeps "homepage"
 * entries whatever their content type.
 */
fun List<MenuResponse>.secondaryToMenuEntities(
    edition: Int,
    appInfo: AppInfo
): List<MenuEntity> {
    return toMenuEntities(1, edition, appInfo)
}

/**
 * Maps the contentType text, compared case-insensitively, to an integer code. The "all_*" listing
 * types win whether or not an id is present. The remaining types need a non-empty id. Anything
 * still at 0 that carries a URL becomes 16. For example, "Topic" with id "5" gives 2. The same
 * type with an empty id but a url gives 16, and with neither it gives 0, which toMenuEntities
 * drops outside its homepage and edition branches.
 */
private fun MenuResponse.getContentType(appInfo: AppInfo): Int {
    return when {
        "all_vod".equals(this.contentType, true) -> 11
        "all_videos".equals(this.contentType, true) -> 12
        "all_podcasts".equals(this.contentType, true) -> 13
        "all_podcast_programs".equals(
            this.contentType,
            true
        ) -> 14
        "all_radio_programs".equals(
            this.contentType,
            true
        ) -> 15
        this.id?.isNotEmpty() ?: false -> {
            when {
                "landing_page".equals(this.contentType, true) -> {
                    when {
                        // The listen landing id is checked before the class names. A listen
                        // landing that also carries "ria-landing-page" still gets 9.
                        this.id == appInfo.listenLandingId -> 9
                        this.options?.attributes?.clazz?.contains("ria-landing-page") == true -> 17
                        this.options?.attributes?.clazz?.contains("warna-landing-page") == true -> 18
                        else -> 1
                    }
                }
                "topic".equals(this.contentType, true) -> 2
                "article".equals(this.contentType, true) -> 3
                "author".equals(this.contentType, true) -> 4
                "video".equals(this.contentType, true) -> 5
                "audio".equals(this.contentType, true) -> 6
                "omnystudio_programs".equals(
                    this.contentType,
                    true
                ) -> 10
                else -> 0
            }
        }
        else -> 0
    }.let { id ->
        // Unresolved items that still carry a URL become plain link entries
        if ((id == 0).and(!this.url.isNullOrEmpty())) {
            16
        } else {
            id
        }
    }
}

/**
 * Weight arrives as text. Null gives 0, and text that is not a whole number, such as "1.5", makes
 * toInt throw and also gives 0. "-3" gives -3.
 */
private fun MenuResponse.getWeightInt(): Int {
    return try {
        weight?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * Each response yields zero, one or several entities. The branches are tried in order: a homepage
 * entry in a secondary menu, then a valid edition entry in an edition menu, then any entry with a
 * non-zero content type. A response that matches none of them is dropped together with its
 * children.
 */
fun List<MenuResponse>.toMenuEntities(
    menuType: Int,
    edition: Int,
    appInfo: AppInfo
): List<MenuEntity> {
    // An unknown menuType falls back to the "secondary_" prefix, but the entities still store the
    // menuType that was passed in.
    val menuPrefix = when (menuType) {
        0 -> "main_"
        1 -> "secondary_"
        2 -> "edition_"
        else -> "secondary_"
    }

    // One counter is captured by the flatMap lambda and shared by top-level entries and children,
    // so ids follow output order. For edition E, item A with two children and then item B gives
    // main_E_1, main_E_2, main_E_3 for A and its children, then main_E_4 for B. The counter
    // restarts at 1 on every call.
    var index = 1

    return this.flatMap { menuResponse ->
        val subMenu = mutableListOf<MenuEntity>()
        // Computed once per top-level response. The edition branch calls getContentType again with
        // the same inputs.
        val type = menuResponse.getContentType(appInfo)
        // Homepage entries in a secondary menu are kept even when their content type is 0. Their
        // below list is not read.
        if (
            menuType == 1 &&
            menuResponse.options?.attributes?.clazz?.contains("homepage") == true
        ) {
            // The index advances only when an entity is created, so skipped responses leave no gap
            // in the numbering.
            val menuId = "$menuPrefix${edition}_$index"
            index++

            val mainMenu = MenuEntity(
                entityId = menuId,
                // Int.MIN_VALUE as text marks the home entry
                id = "-2147483648",
                type = menuType,
                title = menuResponse.title ?: "",
                uri = menuResponse.uri,
                alias = menuResponse.alias,
                weight = menuResponse.getWeightInt(),
                parentId = "",
                sameAsParent = false,
                contentType = type,
                landingPageType = edition,
                url = menuResponse.url,
                isLocalEdition = false,
                attributesClass = menuResponse.options?.attributes?.clazz,
                fastUrl = menuResponse.fastUrl
            )
            subMenu.add(mainMenu)
        } else if (
            menuType == 2 &&
            menuResponse.isValidEditionMenu()
        ) {
            // Only the "local" class marks the edition as local. An "international" entry passes
            // isValidEditionMenu but is stored with isLocalEdition false. A valid edition entry is
            // kept even if its content type is 0, and its children are not read.
            val isLocal =
                menuResponse.options?.attributes?.clazz?.contains("local") ?: false
            val menuId = "$menuPrefix${edition}_$index"
            index++
            val editionMenu = MenuEntity(
                entityId = menuId,
                id = menuResponse.id ?: "",
                type = menuType,
                title = menuResponse.title ?: "",
                uri = menuResponse.uri,
                alias = menuResponse.alias,
                weight = menuResponse.getWeightInt(),
                parentId = "",
                sameAsParent = false,
                contentType = menuResponse.getContentType(appInfo),
                landingPageType = edition,
                url = menuResponse.url,
                isLocalEdition = isLocal,
                attributesClass = menuResponse.options?.attributes?.clazz,
                fastUrl = menuResponse.fastUrl
            )
            subMenu.add(editionMenu)
        } else if (type != 0) {
            // This id is reused below as every child's parentId, which links the rows. An
            // edition-menu entry that fails isValidEditionMenu but has a non-zero type also lands
            // in this branch.
            val mainId = "$menuPrefix${edition}_$index"
            index++
            val mainMenu = MenuEntity(
                entityId = mainId,
                id = menuResponse.id ?: "",
                type = menuType,
                title = menuResponse.title ?: "",
                uri = menuResponse.uri,
                alias = menuResponse.alias,
                weight = menuResponse.getWeightInt(),
                parentId = "",
                sameAsParent = false,
                contentType = type,
                landingPageType = edition,
                url = menuResponse.url,
                isLocalEdition = false,
                attributesClass = menuResponse.options?.attributes?.clazz,
                fastUrl = menuResponse.fastUrl
            )
            subMenu.add(mainMenu)

            // Children are mapped only one level deep, and their own below lists are ignored. A
            // child whose content type is 0 is dropped and takes no index. Every child is stored
            // with menu type 1 whatever the parent's menuType. A child flagged with
            // "hamburger-menu__link--parent" gets sameAsParent true.
            val childMenus = menuResponse.below?.mapNotNull {
                val subType = it.getContentType(appInfo)
                if (subType != 0) {
                    val subId = "$menuPrefix${edition}_$index"
                    index++
                    MenuEntity(
                        entityId = subId,
                        id = it.id ?: "",
                        type = 1,
                        title = it.title ?: "",
                        uri = it.uri,
                        alias = it.alias,
                        weight = it.getWeightInt(),
                        parentId = mainId,
                        sameAsParent = it.options?.attributes?.clazz?.contains("hamburger-menu__link--parent") ?: false,
                        contentType = subType,
                        landingPageType = edition,
                        url = it.url,
                        isLocalEdition = false,
                        attributesClass = it.options?.attributes?.clazz,
                        fastUrl = it.fastUrl
                    )
                } else null
            }
            // A null below list leaves only the parent entry in the result.
            if (childMenus != null) {
                subMenu.addAll(childMenus)
            }
        }

        // flatMap joins these per-response lists in input order, with each parent directly before
        // its children.
        subMenu
    }
}

/**
 * Builds a header-only component from a title, and an empty title hides the label. id and
 * originalId both take the landing id.
 */
fun String.toComponentEntity(
    landingId: String,
    position: Int,
    program: String? = null,
    programFile: String? = null,
    type: String? = null
): ComponentEntity {
    // The position argument is stored in the type field. Every header built for the same landing
    // gets the same id and originalId.
    return ComponentEntity(
        id = landingId,
        originalId = landingId,
        label = this,
        labelDisplay = this.isNotEmpty(),
        type = position,
        actualType = type ?: "",
        nids = listOf(),
        html = null,
        popUpHtml = null,
        viewMoreTitle = null,
        viewMoreUrl = null,
        viewMoreUrlFieldId = null,
        viewMoreUrlFieldType = null,
        imageUrl = null,
        viewMode = "",
        program = program,
        programFile = programFile,
        landingPageType = null,
        spotlightJson = null,
        adsDiscoverJson = null,
        ads = null,
        programId = null,
        programme = null,
        fieldHideTimestamp = null)
}

/**
 * The label falls back to the response title when label is null. The label is shown only for the
 * string "visible" or an Int equal to 1; any other value, including null, hides it. The position
 * becomes the type field.
 */
fun ComponentResponse.toComponentEntity(
    landingId: String,
    position: Int,
    program: String? = null,
    programFile: String? = null
): ComponentEntity {
    val title = label ?: title
    val showLabel = "visible" == labelDisplay || ((labelDisplay is Int).and(1 == labelDisplay))
    val category = type ?: ""
    // Only this header variant parses the live stream banner list; the landing variant below does
    // not pass one.
    val extra = parseLiveStreamBannerEntity(liveStreamBanner)
    return ComponentEntity(
        id = landingId,
        originalId = landingId,
        label = title,
        labelDisplay = showLabel,
        type = position,
        actualType = category,
        nids = listOf(),
        html = null,
        popUpHtml = null,
        viewMoreTitle = null,
        viewMoreUrl = null,
        viewMoreUrlFieldId = null,
        viewMoreUrlFieldType = null,
        imageUrl = null,
        viewMode = "",
        program = program,
        programFile = programFile,
        landingPageType = null,
        spotlightJson = null,
        adsDiscoverJson = null,
        ads = null,
        programId = null,
        programme = null,
        fieldHideTimestamp = null,
        liveStreamBanner = extra)
}

/**
 * A component without a mobile widget id yields null, so the caller has no widget row to store.
 * The title may still be null.
 */
fun ComponentResponse.toCiaWidgetEntity(): CiaWidgetEntity? {
    val widgetId = mobileWidgetId ?: return null
    return CiaWidgetEntity(widgetId, title)
}

/**
 * Rules are checked top to bottom and the first match wins, so their order is part of the mapping.
 * Only landing types containing "berita.valnedor.sg" get a non-zero code.
 */
fun ComponentResponse.getComponentType(
    landingId: String,
    landingPageType: String,
    program: String?,
    programFile: String?,
    secondaryId: String?,
    extra: String?
): Int {
    // isSection holds when the landing being mapped equals the argument passed as programFile.
    // isTag holds when it equals extra. Several rules below depend on these two flags.
    val isSection = landingId == programFile
    val isTag = landingId == extra
    // Landing types without this substring always give 0. The landing caller substitutes this text
    // for a null url, so a missing url still runs through the chain.
    if (landingPageType.contains("berita.valnedor.sg")) {
        return when {
            // Rules run top to bottom. A rule that tests only type, such as the dynamic_listing
            // catch-all, must stay below every more specific rule for the same type.
            type == "dynamic_listing" && viewMode == "hero_banner_full_width" -> ComponentType.HERO_VIDEO
            type == "dynamic_listing" && viewMode == "top_stories_primary" -> ComponentType.TOP_STORIES_PRIMARY
            type == "dynamic_listing" && viewMode == "top_stories_secondary" -> ComponentType.TOP_STORIES_SECONDARY
            // The section view modes apply only away from their own section. On the section
            // landing they fall through to later rules and end at DEFAULT_LISTING at the latest.
            type == "dynamic_listing" && viewMode == "top_stories_primary_section" && !isSection -> ComponentType.TOP_STORIES_PRIMARY_SECTION
            type == "dynamic_listing" && viewMode == "large_tiles_2s_2p_with_content" -> ComponentType.LARGE_TITLES_2S_2P
            type == "dynamic_listing" && viewMode == "large_tiles_2s_2p" -> ComponentType.LARGE_TITLES_2S_2P
            type == "dynamic_listing" && viewMode == "top_stories_secondary_section" && !isSection -> ComponentType.TOP_STORIES_SECONDARY_SECTION
            type == "dynamic_listing" && viewMode == "latest_news_mobile" -> ComponentType.DEFAULT_LISTING
            // This rule must come before the next one, because both accept resolution-image view
            // modes. Swapping them would send tag landings to DEFAULT_LISTING.
            type == "dynamic_listing" && isTag && AppUtils.isResolutionImage(viewMode) -> ComponentType.DYNAMIC_LISTING_FEATURED_CAROUSEL
            type == "dynamic_listing" && AppUtils.isResolutionImage(viewMode) -> ComponentType.DEFAULT_LISTING
            type == "dynamic_listing" && AppUtils.isAdImage(viewMode) -> ComponentType.FEATURED_LIST_ADS
            type == "dynamic_listing" && viewMode == "carousel_without_numbers_full_width" -> ComponentType.CAROUSEL_LISTING
            type == "dynamic_listing" && viewMode == "carousel_with_numbers_full_width" -> ComponentType.CAROUSEL_LISTING
            // The only subscription rule. It sits among the dynamic_listing rules but does not
            // depend on them.
            type == "subscription" && AppUtils.isSubscriptionTheme(viewMode) -> ComponentType.SUBSCRIPTION
            type == "dynamic_listing" && viewMode == "c_left_5s_5p_carousel" -> ComponentType.LEFT_DIRECTION_CAROUSEL
            type == "dynamic_listing" && AppUtils.isCarouselImage(viewMode) -> ComponentType.DIRECTION_CAROUSEL
            type == "dynamic_listing" && AppUtils.isFeaturedCarouselAd(viewMode) -> ComponentType.DYNAMIC_LISTING_FEATURED_CAROUSEL
            type == "dynamic_listing" && viewMode == "infinite_scroll_listing" -> ComponentType.INFINITE_LIST
            type == "dynamic_listing" && viewMode == "editors_pick" -> ComponentType.EDITOR_PICK
            type == "dynamic_listing" && viewMode == "content_listing_2_column" -> ComponentType.CONTENT_LISTING_2_COLUMN
            type == "dynamic_listing" && viewMode == "hero_video" -> ComponentType.HERO_VIDEO
            type == "dynamic_listing" && viewMode == "story_listing_4_column" -> ComponentType.STORY_LISTING
            type == "dynamic_listing" && viewMode == "latest_episode" -> ComponentType.LATEST_EPISODE
            // program_playlist matches whatever the component type is.
            viewMode == "program_playlist" -> ComponentType.PROGRAM_PLAYLIST
            type == "dynamic_listing" && viewMode == "carousel_listing" -> ComponentType.VIDEO_CAROUSEL_LISTING
            type == "dynamic_listing" && viewMode == "carousel_journalists_full" -> ComponentType.JOURNALIST_CAROUSEL
            type == "dynamic_listing" && viewMode == "journalist_listing" -> ComponentType.JOURNALIST_LISTING_NON_CAROUSEL
            type == "dynamic_listing" && viewMode == "minute_full_width" -> ComponentType.UNSPECIFIED
            type == "dynamic_listing" && viewMode == "numbered_carousel" -> ComponentType.WATCH_NUMBERED_CAROUSEL
            // hero_banner_ge counts only on the section landing. Elsewhere a dynamic_listing with
            // that view mode reaches DEFAULT_LISTING on the next line.
            isSection && viewMode == "hero_banner_ge" -> ComponentType.HERO_BANNER_GE
            // Every dynamic_listing that reaches this line gets DEFAULT_LISTING, so no rule below
            // ever sees a dynamic_listing.
            type == "dynamic_listing" -> ComponentType.DEFAULT_LISTING
            // On the section landing, a cia_widget gets NUMBERED_CAROUSEL for numbered_carousel
            // and CIA_WIDGET for any other view mode. This happens before the view-mode rules
            // below, so "list" on the section gives CIA_WIDGET, not WATCH_CIA_WIDGET.
            type == "cia_widget" && isSection && viewMode == "numbered_carousel" -> ComponentType.NUMBERED_CAROUSEL
            type == "cia_widget" && isSection -> ComponentType.CIA_WIDGET
            type == "cia_widget" && viewMode == "numbered_carousel_discover" -> ComponentType.NUMBERED_CAROUSEL_DISCOVER
            type == "cia_widget" && viewMode == "list" -> ComponentType.WATCH_CIA_WIDGET
            type == "cia_widget" && viewMode == "numbered_carousel" -> ComponentType.NUMBERED_CAROUSEL
            type == "cia_widget" && viewMode == "recommended_for_you_discover" -> ComponentType.RECOMMENDED_FOR_YOU_DISCOVER
            type == "cia_widget" && viewMode == "recommended_for_you_load_more" -> ComponentType.RECOMMENDED_FOR_YOU_LOAD_MORE
            type == "cia_widget" && viewMode == "surprise_me_sticky" -> ComponentType.SURPRISE_ME
            type == "cia_widget" && AppUtils.isResolutionImage(viewMode) -> ComponentType.FEATURE_LISTING_CIA_WIDGET
            type == "cia_widget" -> ComponentType.CIA_WIDGET
            type == "interactive" -> ComponentType.UNSPECIFIED
            type == "spotlight" -> ComponentType.SPOTLIGHT
            type == "taxonomy_listing" && viewMode == "carousel_listing" -> ComponentType.CAROUSEL_LISTING
            type == "taxonomy_listing" && viewMode == "c_left_5s_5p_carousel" -> ComponentType.LEFT_DIRECTION_CAROUSEL
            type == "taxonomy_listing" && AppUtils.isFeaturedCarouselAd(viewMode) -> ComponentType.TAXONOMY_LISTING_FEATURE_CAROUSEL
            type == "taxonomy_listing" && viewMode == "grid4x4s4p" -> ComponentType.TAXONOMY
            type == "taxonomy_listing" -> ComponentType.TAXONOMY_DEFAULT_LISTING
            type == "external_content_listing" -> ComponentType.EXTERNAL_CONTENT
            type == "hero_radio_block" -> ComponentType.HERO_RADIO
            // A schedule component without program text matches nothing further and ends at 0.
            type == "schedule_program" && program.hasText() -> ComponentType.RADIO_SCHEDULE
            type == "ad_display" -> ComponentType.ADS
            type == "paragraph_content" && viewMode == "livelist" -> ComponentType.LIVELIST
            // paragraph_content that is neither livelist nor on the section landing ends at 0.
            type == "paragraph_content" && isSection -> ComponentType.PARAGRAPH_CONTENT
            else -> {
                0
            }
        }
    }
    return 0
}

// Serialises the whole ad list only if one of its items is a JSON array
private fun parseAdJson(list: List<Any>?): String? {
    // A null or empty list gives null.
    if (list.isNullOrEmpty()) return null
    val gson = RetrofitClient.gson
    // Each item is turned into a Gson tree to test its shape. For items [object, [object]] the
    // whole list is returned as JSON. For [object, object] the result is null, and only
    // parseAdsEntity's output describes the ads.
    return if (list.any { gson.toJsonTree(it) is JsonArray })
        gson.toJson(list)
    else
        null
}

/**
 * Keeps only items whose tree is a JSON object and round-trips each through Gson into
 * ComponentResponse.Ad before copying its fields. Arrays and primitives are dropped, so a list
 * made only of arrays gives an empty list, not null. A null or empty input gives null.
 */
fun parseAdsEntity(list: List<Any>?): List<ComponentEntity.AdEntity>? {
    if (list.isNullOrEmpty()) return null
    val gson = RetrofitClient.gson
    return list.mapNotNull {
            val jsonObj = gson.toJsonTree(it)
            if (jsonObj !is JsonObject)
                null
            else {
                val ad = gson.fromJson(jsonObj, ComponentResponse.Ad::class.java)
                ComponentEntity.AdEntity(
                    adChannel = ad.adChannel,
                    adUnit1 = ad.adUnit1,
                    adUnit2 = ad.adUnit2,
                    adtag1 = ad.adtag1,
                    device = ad.device,
                    id = ad.id,
                    infinitescroll = ad.infinitescroll,
                    isElevator = ad.isElevator,
                    largeads = ad.largeads,
                    networkCode = ad.networkCode,
                    noad = ad.noad,
                    pos = ad.pos,
                    prgads = ad.prgads,
                    replaceAdSection = ad.replaceAdSection,
                    sizes = ad.sizes,
                    vidnart = ad.vidnart
                )
            }
    }
}

/**
 * Has the same shape as parseAdsEntity: only object items are kept, and a list made only of other
 * items gives an empty list.
 */
fun parseLiveStreamBannerEntity(list: List<Any>?): List<ComponentEntity.LiveStreamBannerEntity>? {
    if (list.isNullOrEmpty()) return null
    val gson = RetrofitClient.gson
    return list.mapNotNull {
        val jsonObj = gson.toJsonTree(it)
        if (jsonObj !is JsonObject)
            null
        else {
            val liveStreamBanner = gson.fromJson(jsonObj, ComponentResponse.LiveStreamBanner::class.java)
            val name = liveStreamBanner.name
            val thumbnailUrl = liveStreamBanner.thumbnailUrl
            val startDate = liveStreamBanner.startDate
            val endDate = liveStreamBanner.endDate
            val startTime = liveStreamBanner.startTime
            val endTime = liveStreamBanner.endTime
            val startDateTime = liveStreamBanner.startDateTime
            val endDateTime = liveStreamBanner.endDateTime
            val isRec = liveStreamBanner.isRec
            val isToday = liveStreamBanner.isToday
            // Keeps the first three characters in lower case, so "Monday" becomes "mon". Shorter
            // text is kept whole in lower case, and null stays null.
            val eventDay = liveStreamBanner.eventDay?.take(3)?.lowercase()
            val nid = liveStreamBanner.nid
            val countries = liveStreamBanner.countries
            ComponentEntity.LiveStreamBannerEntity(
                name = name,
                endDate = endDate,
                thumbnailUrl = thumbnailUrl,
                startDate = startDate,
                endTime = endTime,
                startTime = startTime,
                startDateTime = startDateTime,
                endDateTime = endDateTime,
                isRec = isRec,
                isToday = isToday,
                eventDay = eventDay,
                nid = nid,
                countries = countries
            )
        }
    }
}

/**
 * Builds a story only from the stored partial details. The constructor arguments are positional,
 * so their order must match StoryEntity's parameters. The nulls and the "" fill slots this entity
 * has no data for. Category and topic ids come from the stored lists, and StoryWithDetailsEntity's
 * relation lists are left at their defaults.
 */
fun StoryAdditionalDetailsEntity.toStoryDetailsEntity(): StoryWithDetailsEntity {
    val storyEntity = StoryEntity(
        id,
        null,
        title,
        brief,
        publishDate,
        lastUpdated,
        null,
        url,
        tldr,
        source,
        sponsorText,
        sponsorsJson,
        authorIds,
        categoryIds,
        topicIds,
        contentJson,
        flag,
        selriTiaSource,
        heroVideo,
        heroGallery,
        heroImage,
        heroCaption,
        ciaWidgetIds,
        null,
        null,
        uuid,
        null,
        type,
        componentJson,
        stringPublishDate,
        null,
        programme,
        null,
        null,
        radioStation,
        audioInfo,
        programInfo,
        null,
        season,
        null,
        mediaType,
        scheduleDate,
        noad,
        prgads,
        null,
        null,
        "",
        readTime,
        fieldHideTimestamp
    )

    return StoryWithDetailsEntity(
        storyEntity = storyEntity
    )
}

/**
 * Unlike toStoryDetailsEntity, the second slot takes the first category's name, which is null when
 * categories is empty. Category and topic ids are rebuilt from the lists passed in, in their
 * order, instead of using the stored id lists.
 */
fun StoryAdditionalDetailsEntity.getStoryWithDetailEntity(
    categories: List<CategoryEntity>,
    topics: List<TopicEntity>,
    authors: List<AuthorEntity>,
    socialAccounts: List<SocialAccountEntity>,
    relatedArticles: List<RelatedArticleEntity>,
    ciaWidgets: List<CiaWidgetEntity>,
    outBrains: List<OutBrainEntity>
): StoryWithDetailsEntity {
    val storyEntity = StoryEntity(
        id,
        categories.firstOrNull()?.name,
        title,
        brief,
        publishDate,
        lastUpdated,
        null,
        url,
        tldr,
        source,
        sponsorText,
        sponsorsJson,
        authorIds,
        categories.map { it.id },
        topics.map { it.id },
        contentJson,
        flag,
        selriTiaSource,
        heroVideo,
        heroGallery,
        heroImage,
        heroCaption,
        ciaWidgetIds,
        null,
        null,
        uuid,
        null,
        type,
        componentJson,
        stringPublishDate,
        null,
        programme,
        null,
        null,
        radioStation,
        audioInfo,
        programInfo,
        null,
        season,
        null,
        mediaType,
        scheduleDate,
        noad,
        prgads,
        null,
        null,
        "",
        readTime,
        fieldHideTimestamp
    )

    // Each author is paired with the whole socialAccounts list, and each widget with the whole
    // relatedArticles list. Nothing here filters them per author or per widget.
    return StoryWithDetailsEntity(
        storyEntity = storyEntity,
        categories = categories,
        topics = topics,
        authors = authors.map { AuthorWithDetails(it, socialAccounts) },
        ciaWidgets = ciaWidgets.map { CiaWidgetWithDetails(it, relatedArticles) },
        outBrains = outBrains
    )
}

/**
 * A social account with a null name or link keeps an empty string instead of being dropped. A null
 * account list gives an empty list.
 */
fun AuthorResponse.toAuthor(authorId: String): Author {
    val socialAccounts = this.socialAccounts?.map {
        Author.SocialAccount(
            name = it.social ?: "",
            link = it.link ?: "")
    } ?: listOf()
    return Author(
        id = authorId,
        avatarUrl = this.heroMedia?.mediaImageUrl,
        name = this.authorName,
        description = this.body,
        shortDescription = this.shortDescription,
        url = this.url,
        socialAccount = socialAccounts,
        uuid = this.uuid
    )
}

/**
 * Missing fields become empty strings. The recommendation carries no paid or video flag, so both
 * are false.
 */
fun OBRecommendation.toOutBrainEntity(gson: Gson): OutBrainEntity {
    return OutBrainEntity(
        title = content ?: "",
        sourceName = sourceName ?: "",
        imageUrl = thumbnail?.url ?: "",
        author = author ?: "",
        url = url ?: "",
        isPaid = false,
        isVideo = false
    )
}

// ***********************//
// SeasonEntity mappers
// ***********************//
fun StoryEntity.SeasonEntity.toComponentSeason(): ComponentEntity.SeasonEntity {
    return ComponentEntity.SeasonEntity(
        id = this.id,
        type = this.type,
        name = this.name
    )
}

private fun ProgramPlaylistResponse.EpisodeResponse.ProgrammeResponse.toProgrammeEntity(): SeasonEntity.EpisodeEntity.ProgrammeEntity {
    return SeasonEntity.EpisodeEntity.ProgrammeEntity(
        id = id,
        name = name,
        type = type,
        bundle = bundle,
        uuid = uuid,
        description = description
    )
}

/**
 * Positional arguments, with the two nulls filling slots the episode response does not supply. The
 * image URL is null when the episode has no image.
 */
fun ProgramPlaylistResponse.EpisodeResponse.toEpisodeEntity(): SeasonEntity.EpisodeEntity {
    return SeasonEntity.EpisodeEntity(
        uuid,
        id,
        type,
        title,
        null,
        null,
        url,
        programme?.toProgrammeEntity(),
        name,
        duration,
        programLink,
        mediaType,
        image?.mediaImageUrl
    )
}

/**
 * Each missing pager number becomes 0. A pager without pagesCount stores pagesCount 0.
 */
fun ProgramPlaylistResponse.Pager.toPagerEntity(): SeasonEntity.PagerEntity {
    return SeasonEntity.PagerEntity(
        totalItems = itemsCount ?: 0,
        pagesCount = pagesCount ?: 0,
        itemsPerPage = itemsPerPage ?: 0,
        page = page ?: 0
    )
}

/**
 * seasonResponse.id!! throws NullPointerException when the season has no id. masterId joins
 * component, program and season ids with no separator, so "c1", "p2" and "s3" give "c1p2s3". A
 * null episode list gives an empty episode list.
 */
fun ProgramPlaylistResponse.toSeasonEntity(
    componentId: String,
    programId: String,
    seasonResponse: ProgramDetailsResponse.SeasonResponse
): SeasonEntity {
    return SeasonEntity(
        id = componentId,
        programId = programId,
        seasonId = seasonResponse.id!!,
        name = seasonResponse.name,
        episodeCount = seasonResponse.episodeCount,
        episodeList = SeasonEntity.EpisodeListEntity(episodes?.map { it.toEpisodeEntity() } ?: listOf()),
        pager = pager.toPagerEntity(),
        masterId = componentId + programId + seasonResponse.id
    )
}

/**
 * All ids come from the Season model. masterId is built from the same three values in the same
 * order as in the overload above.
 */
fun ProgramPlaylistResponse.toSeasonEntity(
    seasonResponse: Season
): SeasonEntity {
    return SeasonEntity(
        id = seasonResponse.id,
        programId = seasonResponse.programId,
        seasonId = seasonResponse.seasonId,
        name = seasonResponse.seasonName,
        episodeCount = seasonResponse.episodeCount,
        episodeList = SeasonEntity.EpisodeListEntity(episodes?.map { it.toEpisodeEntity() } ?: listOf()),
        pager = pager.toPagerEntity(),
        masterId = "${seasonResponse.id}${seasonResponse.programId}${seasonResponse.seasonId}"
    )
}

/**
 * Stores the given episode list instead of this response's episodes. The pager still comes from
 * this response.
 */
fun ProgramPlaylistResponse.toSeasonEntity(
    result: List<ProgramPlaylistResponse.EpisodeResponse>,
    seasonResponse: Season
): SeasonEntity {
    return SeasonEntity(
        id = seasonResponse.id,
        programId = seasonResponse.programId,
        seasonId = seasonResponse.seasonId,
        name = seasonResponse.seasonName,
        episodeCount = seasonResponse.episodeCount,
        episodeList = SeasonEntity.EpisodeListEntity(result.map { it.toEpisodeEntity() }),
        pager = pager.toPagerEntity(),
        masterId = "${seasonResponse.id}${seasonResponse.programId}${seasonResponse.seasonId}"
    )
}

// ************************//
// Other mappers
// ************************//
fun StoryResponse.toStoryLandingInfoEntity(position: Int?): StoryLandingInfoEntity? {
    // Reads two-digit hours, minutes and seconds from the fixed positions 0-1, 3-4 and 6-7, and
    // does not check the separators. "01:02:03" gives 3600 + 120 + 3 = 3723. "1:02:03" slices
    // "1:", which fails toInt and gives 0. Text shorter than eight characters also gives 0, and so
    // does null.
    fun getDurationFromString(time: String?): Int {
        return try {
            val res = time?.let {
                val hr = it.slice(0..1).toInt()
                val min = it.slice(3..4).toInt()
                val sec = it.slice(6..7).toInt()
                hr * 3600 + min * 60 + sec
            } ?: 0
            res
        } catch (ignored: Throwable) {
            0
        }
    }

    val durationInSeconds = getDurationFromString(this.duration)
    // The id is taken from nid, then tid, then uuid. When all three are null the story is skipped
    // by returning null.
    val id = this.nid ?: this.tid ?: this.uuid ?: return null
    // imageUrl is used only when it has text; otherwise the video thumbnail is used. A missing
    // fieldHideTimestamp is stored as "1".
    return StoryLandingInfoEntity(
        id = id,
        title = this.title,
        imageUrl = if (this.imageUrl.hasText()) this.imageUrl else this.video?.thumbnailUrl,
        category = this.category,
        lastUpdated = if (StoryType.ARTICLE == getStoryType(this.type)) {
            parseDateTime(this.changedDate)
        } else {
            parseDateTime(this.releaseDate)
        },
        durationInSeconds = durationInSeconds,
        url = this.absoluteUrl,
        flag = this.flag,
        selriTiaSource = this.selriTiaSource,
        heroVideo = this.video.parseHeroVideoEntity(),
        nid = this.nid,
        tid = this.tid,
        uuid = this.uuid,
        description = this.description,
        type = this.type,
        stringPublishDate = this.releaseDate,
        landingPage = this.landingPage,
        videoProgramTitle = this.videoProgramTitle,
        contentOrigin = this.contentOrigin,
        season = this.season?.toSeasonEntity(),
        contentOriginId = this.contentOriginId,
        mediaType = this.mediaType,
        scheduleDate = this.scheduleDate,
        noad = this.noad,
        prgads = this.prgads,
        authorDetail = this.authorDetail?.toAuthorDetailEntity(),
        relatedStoryType = position,
        englishCategory = this.englishName,
        fieldHideTimestamp = this.fieldHideTimestamp ?: "1"
    )
}

/**
 * A null video gives null. Start and end times are read as epoch seconds here, while
 * toHeroVideoEntity parses them as date text through parseDateTime.
 */
private fun StoryResponse.Video?.parseHeroVideoEntity(): StoryEntity.HeroVideoEntity? {
    if (this == null) return null
    return StoryEntity.HeroVideoEntity(
        brightcoveId = this.videoId,
        duration = this.duration,
        // The first URL with text wins, in the order MP4, HLS, DASH, as for the article's hero video.
        videoUrl = listOf(this.videoUrlMp4, this.videoUrlHls, this.videoUrlDash).firstOrNull { it.hasText() },
        brightcoveAccount = this.accountId,
        mediaId = this.mediaId,
        caption = this.caption,
        startTime = parseLongToInstant(this.startTime),
        endTime = parseLongToInstant(this.endTime),
        showCountdown = this.showCountdown,
        player = this.player,
        embedVideoJson = null,
        embedVideoStatus = this.embedStatus,
        embedVideoLink = this.embedLink,
        embedVideoId = this.embedId,
        embedData = this.embedData
    )
}

/**
 * Returns null whenever the landing info has no id. The default position 1 ends up as
 * relatedStoryType.
 */
fun StoryResponse.toStoryEntity(position: Int? = 1): StoryEntity? {
    return this.toStoryLandingInfoEntity(position)?.let {
        LandingStoryMapper.fromLandingStoryEntityToStoryEntity(it)
    }}

private fun SeasonResponse.toSeasonEntity() : StoryEntity.SeasonEntity {
    return StoryEntity.SeasonEntity(
        id = this.id,
        type = this.type,
        name = this.name
    )
}
private fun AuthorDetailResponse.toAuthorDetailEntity(): StoryEntity.AuthorDetailEntity =
    StoryEntity.AuthorDetailEntity(
        id = id,
        name = name,
        imageUrl = imageUrl,
        url = url,
        mediaImage = mediaImage
    )

/**
 * The parameters arrive as season, episode, title, but they are passed to the constructor
 * positionally as title, episode, season after uuid.
 */
fun ArticleResponse.ProgrammeResponse.toProgrammeEntity(
    season: String?,
    episode: String?,
    title: String?
): StoryEntity.ProgrammeEntity = StoryEntity.ProgrammeEntity(
    id,
    name,
    aboutShow,
    brief,
    uuid,
    title,
    episode,
    season
)

/**
 * The video URL is the first with text in the order MP4, HLS, DASH, TV MP4. The image prefers the
 * image object's mediaImage over thumbnailUrl. When an embedVideo object is present, the status is
 * true and its fields take precedence over the flat embedVideoLink, embedVideoId and embedData
 * fields; otherwise those flat fields are used.
 */
fun ArticleResponse.HeroVideoResponse.toHeroVideoEntity(gson: Gson): StoryEntity.HeroVideoEntity {
    val url = listOf(this.videoUrlMp4, this.videoUrlHls, this.videoUrlDash, this.videoUrlMp4Tv)
        .firstOrNull { it.hasText() }
    return StoryEntity.HeroVideoEntity(brightcoveId = this.brightcoveId,
        description = this.description,
        duration = this.duration,
        mediaImage = this.image?.mediaImage ?: this.thumbnailUrl,
        videoUrl = url,
        brightcoveAccount = this.brightcoveAccount,
        mediaId = this.mediaid,
        startTime = parseDateTime(this.startTime),
        endTime = parseDateTime(this.endTime),
        showCountdown = this.showCountdown,
        player = this.player,
        name = this.name,
        houseId = this.videoHouseId,
        masterReferenceKey = this.masterReferenceKey,
        embedVideoJson = this.embedVideo?.let { gson.toJson(it) },
        embedVideoStatus = this.embedVideo != null,
        embedVideoLink = this.embedVideo?.mediaVideoEmbedField ?: this.embedVideoLink,
        embedVideoId = this.embedVideo?.id ?: this.embedVideoId,
        embedData = this.embedVideo?.mediaVideoEmbedField ?: this.embedData)
}

/**
 * A null mediaItems list stays null in the entity rather than becoming empty.
 */
fun ArticleResponse.HeroGalleryResponse.toHeroGalleryEntity(): StoryEntity.HeroGalleryEntity {
    return StoryEntity.HeroGalleryEntity(mediaItems?.map { it.toMediaItemEntity() })
}

fun MediaResponse.toHeroImageEntity(): StoryEntity.HeroImageEntity {
    return StoryEntity.HeroImageEntity(
        mediaId = this.id,
        name = this.name,
        description = this.description,
        mediaImageUrl = this.mediaImageUrl,
        thumbnailUrl = this.thumbnailUrl,
        imageCaption = this.imageCaption
    )
}

fun ArticleResponse.HeroGalleryResponse.MediaItemResponse.toMediaItemEntity(): StoryEntity.HeroGalleryEntity.MediaItemEntity {
    return StoryEntity.HeroGalleryEntity.MediaItemEntity(
        mediaImage = this.mediaImage,
        name = this.name,
        thumbnail = this.thumbnail,
        description = this.description,
        brightcoveId = this.brightcoveId,
        brightcoveAccount = this.brightcoveAccount,
        player = this.player
    )
}

/**
 * Sorts by region rank first and weight second, and components without a weight come first within
 * their region. The sort is stable, so equal keys keep response order. In a three-column section,
 * components in regions first, second and third come out as second, first, third.
 */
fun LandingResponse.Result.Layout.LayoutSection.getSortedComponentList(): List<ComponentResponse> {
    return this.components
        .sortedWith(compareBy({getRegionOrder(this, it.region) }, { it.weight }))
}

/**
 * In three-column layouts the second region leads. In two-column layouts the order is first, then
 * second. Unknown regions get Int.MAX_VALUE and sort last. Any other layout ranks every region 0,
 * so only weight orders the components.
 */
private fun getRegionOrder(section: LandingResponse.Result.Layout.LayoutSection, region: String?): Int {
    return when(section.layoutId) {
        "layout_threecol_section" -> {
            when(region) {
                "second" -> 0
                "first" -> 1
                "third" -> 2
                else -> Int.MAX_VALUE
            }}
        "layout_twocol_section" -> {
            when(region) {
                "first" -> 0
                "second" -> 1
                else -> Int.MAX_VALUE
            }}
        else -> 0 // Default case
    }
}

fun LandingResponse.Result.ProgrammeResponse.toComponentProgrammeEntity(): ComponentEntity.ProgrammeEntity {
    return ComponentEntity.ProgrammeEntity(
        url = this.url,
        name = this.name,
        aboutShow = this.aboutShow,
        uuid = this.uuid
    )
}

fun ComponentResponse.toComponentEntity(
    landingId: String,
    landingResponseResult: LandingResponse.Result,
    layoutSection: LandingResponse.Result.Layout.LayoutSection,
    gson: Gson,
    position: Int,
    section: String?,
    secondaryId: String?,
    extra: String?,
): ComponentEntity? {

    // A component without a uuid cannot get an id and is skipped by returning null.
    val componentId: String = this.uuid ?: return null
    val showLabel = "visible" == labelDisplay || ((labelDisplay is Int).and(1 == labelDisplay))
    // A landing whose url lacks the getComponentType substring gets type 0 for every component. A
    // null url is replaced by that substring, so its components are still typed.
    val componentType: Int = this.getComponentType(
        landingId = landingId,
        landingPageType = landingResponseResult.url ?: "berita.valnedor.sg",
        program = this.program,
        programFile = section,
        secondaryId = secondaryId,
        extra = extra
    ).let {
        // The watch landing's (extra's) schedule is its TV schedule, the type its fetch, the
        // schedule screen's query and its model read; other landings keep the radio schedule.
        if (it == ComponentType.RADIO_SCHEDULE && landingId == extra) ComponentType.SCHEDULE_PROGRAM else it
    }
    // The row id combines landing, uuid and position, so the same component on two landings or at
    // two positions gets separate rows. originalId keeps the raw uuid.
    val updatedId = "${landingId}_${this.uuid}_$position"

    // A component whose computed type is 38 is dropped when programId is null or empty.
    if (componentType == 38 && this.programId.isNullOrEmpty()) {
        return null
    }
    // Only type 41 takes the landing's programme and title. For other types the programme is null
    // and the label comes from the component.
    val testProgramme = if (componentType == 41) { landingResponseResult.programme } else { null }

    // When the chosen label is null, the component title is used instead, including for type 41
    // when the landing has no title.
    val testTitle = if (componentType == 41) {
        landingResponseResult.title
    } else {this.label}

    // The ads list is stored twice, as raw JSON by parseAdJson and as parsed AdEntity rows. The
    // layout section's background and classes are copied onto every component in that section.
    return ComponentEntity(
        id = updatedId,
        originalId = componentId,
        label = testTitle ?: this.title,
        labelDisplay = showLabel,
        type = componentType,
        actualType = this.type ?: "",
        nids = listOf(),
        html = null,
        popUpHtml = null,
        viewMoreTitle = this.viewMoreTitle,
        viewMoreUrl = this.viewMoreUrl,
        viewMoreUrlFieldId = this.viewMoreUrlFieldId,
        viewMoreUrlFieldType = this.viewMoreUrlFieldType,
        imageUrl = null,
        viewMode = this.viewMode ?: "",
        program = this.program,
        programFile = this.programFile,
        landingPageType = defaultInt(),
        spotlightJson = this.spotlights?.let { gson.toJson(it) },
        adsDiscoverJson = parseAdJson(this.ads),
        ads = parseAdsEntity(this.ads),
        programId = this.programId,
        programme = testProgramme?.toComponentProgrammeEntity(),
        backgroundColor = layoutSection.backgroundColor,
        backgroundImage = layoutSection.backgroundImage,
        classes = layoutSection.classes,
        englishCategory = landingResponseResult.englishCategory,
        radioStation = this.radioStation,
        fieldHideTimestamp = null
    )
}

fun RadioScheduleResponse.RadioListingResponse.toRadioScheduleEntity(
    programFile: String
): RadioScheduleEntity {
    // Each weekday takes the schedule whose schDay equals its day name, and a missing day gives
    // null.
    return RadioScheduleEntity(
        programFile = programFile,
        channel = this.channel,
        monday = this.data.toRadioProgramEntity("Isnin"),
        tuesday = this.data.toRadioProgramEntity("Selasa"),
        wednesday = this.data.toRadioProgramEntity("Rabu"),
        thursday = this.data.toRadioProgramEntity("Khamis"),
        friday = this.data.toRadioProgramEntity("Jumaat"),
        saturday = this.data.toRadioProgramEntity("Sabtu"),
        sunday = this.data.toRadioProgramEntity("Ahad")
    )
}

/**
 * The first entry whose schDay equals the day name exactly, with case counting, is used, and later
 * duplicates are ignored. A null list, no match or a match with null programmes all give null.
 */
fun List<RadioScheduleResponse.RadioListingResponse.DataResponse>?.toRadioProgramEntity(dayOfWeek: String): List<RadioScheduleEntity.RadioProgrammeEntity>? {
    return this?.firstOrNull { it.schDay == dayOfWeek }?.programmes?.map { it.toRadioProgrammeEntity() }
}

private fun RadioScheduleResponse.RadioListingResponse.DataResponse.ProgrammeResponse.toRadioProgrammeEntity(): RadioScheduleEntity.RadioProgrammeEntity {
    return RadioScheduleEntity.RadioProgrammeEntity(
        startTime = this.startTime,
        duration = this.duration,
        title = this.title,
        description = this.desc,
        image = this.image,
        viewMorePath = this.viewMore,
        tid = this.tid
    )
}

/**
 * Copies the start and end times for each weekday one to one, keyed by the given mid.
 */
fun LiveStreamItemResponse.Livestreams.RecurringEvent.toLiveStreamRecurringEventEntity(mid: String): LiveStreamRecurringEventEntity {
    return LiveStreamRecurringEventEntity(
        mid = mid,
        mondayStartTime = this.mondayStartTime,
        mondayEndTime = this.mondayEndTime,
        tuesdayStartTime = this.tuesdayStartTime,
        tuesdayEndTime = this.tuesdayEndTime,
        wednesdayStartTime = this.wednesdayStartTime,
        wednesdayEndTime = this.wednesdayEndTime,
        thursdayStartTime = this.thursdayStartTime,
        thursdayEndTime = this.thursdayEndTime,
        fridayStartTime = this.fridayStartTime,
        fridayEndTime = this.fridayEndTime,
        saturdayStartTime = this.saturdayStartTime,
        saturdayEndTime = this.saturdayEndTime,
        sundayStartTime = this.sundayStartTime,
        sundayEndTime = this.sundayEndTime
    )
}

/**
 * Each flag is true only for the exact text "1". Any other text, including "true", and null give
 * false.
 */
fun LiveStreamItemResponse.Livestreams.toLiveStreamEntity(): LiveStreamEntity {
    return LiveStreamEntity(
        mid = this.mid,
        name = this.name,
        description = this.description,
        checkRecurring = this.checkRecurring?.equals("1") ?: false,
        brightcoveId = this.brightcoveId,
        brightcoveAccount = this.brightcoveAccount,
        thumbnailUrl = this.thumbnailUrl,
        videoUrlHls = this.videoUrlHls,
        showBackgroundImage = this.showBackgroundImage?.equals("1") ?: false,
        showCountdown = this.showCountdown?.equals("1") ?: false,
        duration = this.duration,
        startDateTime = this.startDateTime,
        endDateTime = this.endDateTime,
        countries = this.countries
    )
}

/**
 * publishDate is parsed with ZonedDateTime.parse, which throws on text that is not in ISO zoned
 * form, and this is not caught here. The type codes are article 1, audio 2, video 3, and 0 for
 * anything else. The category is the first listed one, or null.
 */
fun CiaWidgetResponse.WidgetData.Item.toRelatedArticleEntity(articleUuid: String?): RelatedArticleEntity {
    return RelatedArticleEntity(
        id = this.id,
        title = this.title,
        siteLabel = this.siteLabel,
        site = this.site,
        contentId = this.contentId,
        url = this.url,
        clickTracker = this.clickTracker,
        thumbnail = this.imageUrl,
        publishDate = this.publishDate?.let { ZonedDateTime.parse(it).toInstant() },
        duration = this.duration,
        category = this.categories?.getOrNull(0),
        mobileWidgetId = articleUuid,
        type = when (this.type) {
            "article" -> 1
            "audio" -> 2
            "video" -> 3
            else -> 0
        }
    )
}

/**
 * A positive created value becomes that many epoch seconds, while zero, negative or null give the
 * epoch. Non-numeric text makes toLong throw, and that is not caught here. The caller's updatedAt
 * is stored as the order.
 */
fun LiveEventResponse.toLiveEventEntity(source: String, updatedAt: Int) = LiveEventEntity(
    id = nid,
    title = newsTitle,
    created = created?.let {
        if (it.toLong() > 0) Instant.ofEpochSecond(it.toLong()) else Instant.EPOCH
    } ?: Instant.EPOCH,
    url = url,
    content = content,
    keyPoint = keyPoint,
    source = source,
    order = updatedAt
)

fun ProgramInfoResponse.toProgramInfoEntity(): StoryEntity.ProgramInfoEntity = StoryEntity.ProgramInfoEntity(
    id = id,
    description = description,
    image = image,
    name = name
)

/**
 * The image and applePodcast objects are always built. When their source is missing, every field
 * inside them is null.
 */
fun AudioInfoResponse.toAudioInfoEntity(): StoryEntity.AudioInfoEntity = StoryEntity.AudioInfoEntity(
    id = id,
    audioUrl = audioUrl,
    durationInSeconds = durationInSeconds,
    embedUrl = embedUrl,
    image = StoryEntity.HeroImageEntity(
        mediaId = imageUrl?.id,
        name = imageUrl?.name,
        description = imageUrl?.description,
        mediaImageUrl = imageUrl?.mediaImageUrl,
        thumbnailUrl = imageUrl?.thumbnailUrl,
        imageCaption = imageUrl?.imageCaption
    ),
    programId = programId,
    season = season,
    name = this.name,
    applePodcast = StoryEntity.AudioInfoEntity.ApplePodcastEntity(
        url = applePodcast?.url, text = applePodcast?.text)
)

fun ScheduleProgramDetailsResponse.TVListing.Programme.toProgramEntity(): ProgramEntity {
    return ProgramEntity(this.guid,
    this.scheduleDate,
    this.startTime,
    this.duration,
    this.type,
    this.title,
    this.episode,
    this.description,
    this.artistes,
    this.masterRefKey)
}

/**
 * The topic id comes from the caller, not from the response.
 */
fun TopicDetailsResponse.toTopicEntity(topicId: String): TopicEntity = TopicEntity(
    id = topicId,
    name = title,
    link = url,
    uuid = uuid,
    landingPage = landingPage,
)

fun TrendingTopicResponse.toTrendingTopicEntity(): TopicEntity = TopicEntity(
    id = this.id,
    name = this.name,
    link = this.link,
    uuid = this.uuid,
    landingPage = this.landingPage
)

/**
 * An unreadable changed time becomes the epoch, so the row always has a value. The schedule start
 * and end stay null when missing or unreadable.
 */
fun BreakingNewsResponse.toBreakingNewsEntity(): BreakingNewsEntity {
    return BreakingNewsEntity(
        id = this.uuid,
        label = this.label,
        headline = this.headline,
        changed = parseDateTime(changed) ?: Instant.EPOCH,
        disable = this.disable,
        start = parseDateTime(this.scheduleDate?.start),
        end = parseDateTime(this.scheduleDate?.end),
        storyId = this.storyId,
        type = this.linkStory?.bundle,
        thumbnail = this.linkStory?.heroMedia?.thumbnail
    )
}

fun ArticleResponse.CategoryResponse.toCategoryEntity(): CategoryEntity {
    return CategoryEntity(
        id = this.id,
        name = this.name,
        link = this.link,
        uuid = this.uuid,
        landingPage = this.landingPage,
        englishName = this.englishName
    )
}

/**
 * link!! throws NullPointerException when the account has no link.
 */
fun AuthorResponse.SocialAccountResponse.toSocialAccountEntity(authorId: String): SocialAccountEntity {
    return SocialAccountEntity(
        link = this.link!!,
        name = this.social,
        authorId = authorId,
    )
}

/**
 * lastUpdate is null when the text is missing or fits neither parse form.
 */
fun AuthorResponse.toAuthorEntity(): AuthorEntity {
    return AuthorEntity(
        id = nid,
        name = authorName,
        description = body,
        shortDescription = shortDescription,
        position = position,
        url = url,
        avatarUrl = heroMedia?.mediaImageUrl,
        lastUpdate = parseDateTime(this.lastUpdated)
    )
}

fun ArticleResponse.toUpdateStoryDetailsEntity(
    gson: Gson,
    componentResources: List<ComponentWithDetailsEntity>
): StoryAdditionalDetailsEntity {
    // The first selritia content supplies the live blog source.
    val selriTiaSource = contents?.find { it?.bundle == "selritia" }?.selriTiaSource
    // The id is taken from nid, then tid, then uuid. uuid!! throws NullPointerException when all
    // three are null.
    val id: String = this.nid ?: this.tid ?: this.uuid!!

    return StoryAdditionalDetailsEntity(
        id = id,
        type = this.type,
        title = this.title,
        publishDate = parseDateTime(this.publishDate),
        lastUpdated = parseDateTime(this.lastUpdated),
        url = this.url,
        brief = this.brief,
        tldr = this.tldr,
        source = when {
            // Blank values count as missing. Source "A" with initials "B" gives "A/B", either one
            // alone is used as is, and neither gives null.
            !source.isNullOrBlank() && !initials.isNullOrBlank() -> "$source/$initials"
            !source.isNullOrBlank() -> source
            !initials.isNullOrBlank() -> initials
            else -> null
        },
        sponsorText = this.sponsorText,
        sponsorsJson = sponsors?.let { gson.toJson(it) },
        authorIds = byline,
        categoryIds = this.categories?.map { it.id },
        topicIds = this.topics?.map { it.id ?: "" },
        contentJson = this.contents?.filterNotNull()?.let { gson.toJson(it) },
        flag = this.flags?.firstOrNull()?.name,
        selriTiaSource = selriTiaSource,
        heroVideo = this.heroVideo?.toHeroVideoEntity(gson),
        heroGallery = this.heroGallery?.toHeroGalleryEntity(),
        heroImage = this.heroMedia?.toHeroImageEntity(),
        heroCaption = this.heroCaption,
        ciaWidgetIds = this.componentResponses?.filter { it.type == "cia_widget" }?.mapNotNull { it.mobileWidgetId },
        componentJson = gson.toJson(componentResources),
        stringPublishDate = this.publishDate,
        uuid = this.uuid,
        programme = this.programme?.toProgrammeEntity(
            seasonNumber,
            episodeNumber, episodeTitle
        ),
        radioStation = null,
        audioInfo = null,
        programInfo = null,
        season = this.seasonResponse?.toSeasonEntity(),
        mediaType = this.mediaType,
        noad = this.noad,
        prgads = this.prgads,
        scheduleDate = this.scheduleDate,
        readTime = this.readTime,
        fieldHideTimestamp = null
    )
}

/**
 * A null topic id is stored as an empty string.
 */
fun ArticleResponse.TopicResponse.toTopicEntity(): TopicEntity {
    return TopicEntity(
        id = this.id ?: "",
        name = this.name,
        link = this.link,
        uuid = this.uuid,
        landingPage = this.landingPage,
    )
}

/**
 * Lower-cases with the default locale before matching. Null or unrecognised types give ARTICLE.
 */
fun getStoryType(type: String?): StoryType {
  return when (type?.lowercase(Locale.getDefault())) {
    "podcast", "audio" -> StoryType.AUDIO
    "video" -> StoryType.VIDEO
    "category" -> StoryType.CATEGORY

      // Omny Studio Content
    "omnystudio_programs" -> StoryType.PROGRAM
    "watch_program" -> StoryType.WATCH_PROGRAM
    "minute" -> StoryType.MINUTE
    else -> StoryType.ARTICLE
  }
}
