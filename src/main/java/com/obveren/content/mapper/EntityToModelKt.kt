/*
 * Converts content database entities into the UI model objects that screens render, plus a
 * list-chunking helper and a TextView flag helper. The main path is
 * ComponentWithDetailsEntity.toComponent. It first maps the component's stories, related articles,
 * today's programmes, seasons, call-to-action and background colour, then picks one Component
 * class by the integer componentEntity.type. toVideoComponent does the same for video pages, and
 * the other extensions are the per-entity converters these call or callers use directly. Relative
 * times, programme filtering and live or upcoming status are computed from the clock at mapping
 * time, so each result is a snapshot that must be remapped for fresh values.
 */
package com.obveren.content.mapper

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.core.view.isVisible

import com.obveren.content.db.entity.AuthorWithDetails
import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.CategoryEntity
import com.obveren.content.db.entity.CiaWidgetWithDetails
import com.obveren.content.db.entity.ComponentEntity
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.LiveEventEntity
import com.obveren.content.db.entity.LiveStreamEntity
import com.obveren.content.db.entity.LiveStreamRecurringEventEntity
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.db.entity.MenuWithSubMenusEntity
import com.obveren.content.db.entity.OutBrainEntity
import com.obveren.content.db.entity.ProgramEntity
import com.obveren.content.db.entity.RadioScheduleEntity
import com.obveren.content.db.entity.RelatedArticleEntity
import com.obveren.content.db.entity.SeasonEntity
import com.obveren.content.db.entity.SocialAccountEntity
import com.obveren.content.db.entity.StoryEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.model.AdVideoComponent
import com.obveren.content.model.AdsComponent
import com.obveren.content.model.Advertisement
import com.obveren.content.model.Author
import com.obveren.content.model.BreakingNews
import com.obveren.content.model.BriefComponent
import com.obveren.content.model.CarouselListingComponent
import com.obveren.content.model.CategoryListItem
import com.obveren.content.model.CiaWidget
import com.obveren.content.model.Component
import com.obveren.content.model.ComponentProgramme
import com.obveren.content.model.ContentListing2ColumnComponent
import com.obveren.content.model.CtaInfo
import com.obveren.content.model.DefaultStoryListingComponent
import com.obveren.content.model.DefaultTaxonomyListingComponent
import com.obveren.content.model.DefaultVideoListingComponent
import com.obveren.content.model.DirectionCarouselComponent
import com.obveren.content.model.DiscoverNumberedCarouselComponent
import com.obveren.content.model.DynamicListingFeaturedCarouselComponent
import com.obveren.content.model.EditorsPickComponent
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.ExternalContentComponent
import com.obveren.content.model.FeaturedListAdsComponent
import com.obveren.content.model.FeaturedListComponent
import com.obveren.content.model.FlagItem
import com.obveren.content.model.HeroBannerGEComponent
import com.obveren.content.model.HeroImageComponent
import com.obveren.content.model.HeroRadioComponent
import com.obveren.content.model.HeroVideoComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.InteractiveComponent
import com.obveren.content.model.JournalistCarouselListingComponent
import com.obveren.content.model.JournalistNonCarouselListingComponent
import com.obveren.content.model.KeyPoint
import com.obveren.content.model.LandingVideoCiaWidgetComponent
import com.obveren.content.model.LargeTilesTwoStoriesTwoPicsComponent
import com.obveren.content.model.LatestEpisodeComponent
import com.obveren.content.model.LatestNews
import com.obveren.content.model.LeftDirectionCarouselComponent
import com.obveren.content.model.ListingFourStoriesFourPicsComponent
import com.obveren.content.model.LiteStory
import com.obveren.content.model.LiveEvent
import com.obveren.content.model.LiveStreamBannerComponent
import com.obveren.content.model.LiveStreamBannerDetails
import com.obveren.content.model.LiveStreamComponent
import com.obveren.content.model.LiveStreamData
import com.obveren.content.model.Menu
import com.obveren.content.model.NumberedCarouselComponent
import com.obveren.content.model.OutBrain
import com.obveren.content.model.ParagraphContentComponent
import com.obveren.content.model.PrimaryTopStories
import com.obveren.content.model.PrimaryTopStoriesSection
import com.obveren.content.model.Program
import com.obveren.content.model.ProgramCarouselListingComponent
import com.obveren.content.model.ProgramPlaylistComponent
import com.obveren.content.model.RadioProgramme
import com.obveren.content.model.RadioSchedule
import com.obveren.content.model.RecommendForYouDiscoverComponent
import com.obveren.content.model.RecommendForYouLoadMoreDiscoverComponent
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.RelatedArticleComponent
import com.obveren.content.model.ScheduleProgramComponent
import com.obveren.content.model.Season
import com.obveren.content.model.SecondaryTopStories
import com.obveren.content.model.SpotlightComponent
import com.obveren.content.model.Story
import com.obveren.content.model.StoryListComponent
import com.obveren.content.model.StoryListingComponent
import com.obveren.content.model.StoryMediaType
import com.obveren.content.model.StoryType
import com.obveren.content.model.SubscriptionComponent
import com.obveren.content.model.SurpriseMeComponent
import com.obveren.content.model.TaxonomyComponent
import com.obveren.content.model.TaxonomyListingFeaturedCarouselComponent
import com.obveren.content.model.TitleComponent
import com.obveren.content.model.Topic
import com.obveren.content.model.UrlComponent
import com.obveren.content.model.VideoCarouselListingComponent
import com.obveren.content.model.VideoCiaWidgetComponent
import com.obveren.content.model.VideoComponent
import com.obveren.content.model.VideoNumberedCarouselComponent
import com.obveren.content.model.WatchRelatedArticleComponent
import com.obveren.content.model.WebViewComponent
import com.obveren.content.network.response.ComponentResponse
import com.obveren.settings.model.TextSize
import com.obveren.util.formatDurationMinutes
import com.obveren.util.isActiveToday
import com.obveren.util.relativeTimeAgoOrNow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.obveren.R
import app.res.TimeConstants

import app.ui.extractResolution
import app.ui.hasText
import app.ui.resolveRecurringEvent
import app.ui.startBlinking
import app.ui.toReadableTime

import androidx.core.content.ContextCompat

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.threeten.bp.Instant
import org.threeten.bp.format.DateTimeFormatter

/**
 * Splits the list into consecutive runs of chunkSize items, with the last run holding the
 * remainder. Seven items with chunkSize 3 give chunks of 3, 3 and 1, and an empty list gives no
 * chunks. Each chunk is a subList view of the input, so the input must not be structurally changed
 * while the chunks are in use.
 */
fun <T> chunkList(list: List<T>, chunkSize: Int): List<List<T>> {
  // A size of zero would never advance start, so non-positive sizes fail at once with
  // IllegalArgumentException.
  require(chunkSize > 0) { "Invalid chunk size: $chunkSize" }
  val chunks = ArrayList<List<T>>(list.size / chunkSize)
  var start = 0
  while (start < list.size) {
    val end = start + chunkSize
    // The end index is clamped to list.size for the final, shorter chunk; with 7 items and size 3
    // the third call is subList(6, 7).
    chunks.add(list.subList(start, if (end >= list.size) list.size else end))
    start = end
  }
  return chunks
}

/**
 * Builds the display model for one stored component. Shared inputs are prepared once before the
 * type switch, and each branch picks the pieces its class needs. Any type code not listed falls
 * into the StoryListComponent branch, and only type 30 can yield null. gson is used only by types
 * 29 and 30 to parse stored spotlight and ad JSON, and isShowTimeWithDate only reaches
 * ParagraphContentComponent.
 */
@SuppressLint("SwitchIntDef", "WrongConstant")
fun ComponentWithDetailsEntity.toComponent(
  gson: Gson,
  isShowTimeWithDate: Boolean = true,
): Component? {
  // fieldHideTimestamp is read from the component and copied into every story, so all stories of
  // one component share it.
  val stories = sortedStories.map { it.toStory(componentEntity.fieldHideTimestamp) }
  val ads = componentEntity.ads?.map { it.toAd() }
  val programme = componentEntity.programme?.toProgramme()
  // When the component has no related-article rows but does have stories, the stories stand in as
  // related articles through Story.toRelatedArticle, each with type 3. Otherwise the stored rows
  // are used, even when both lists are empty.
  val relatedArticles =
    sortedRelatedArticle.let { items ->
      if (items.isEmpty() && stories.isNotEmpty()) {
        stories.map { it.toRelatedArticle() }
      } else {
        items.map { it.toRelatedArticle() }
      }
    }
  val programFile = componentEntity.programFile
  // Only programmes for which isActiveToday returns true, given their schedule date, start time
  // and duration, are kept; they feed ScheduleProgramComponent in type 23.
  val programmes = sortedProgrammes.filter {
          programme->
    isActiveToday(programme.scheduleDate, programme.startTime, programme.duration)
  }.map { it.toProgram() }
  // Passing null for both arguments makes every season's isSelected false and leaves each
  // episode's seasonId null; toVideoComponent passes real values instead.
  val seasons = sortedSeasons.map { it.toSeason(null, null) }
  // One CtaInfo is built from the view-more fields and handed to every branch that takes a
  // call-to-action; the spotlight entries of types 29 and 30 build their own from the JSON.
  val ctaInfo = CtaInfo(
    componentEntity.viewMoreUrlFieldType,
    componentEntity.viewMoreUrlFieldId,
    componentEntity.viewMoreUrl,
    componentEntity.viewMoreTitle,
  )
  // Maps the stored background name to a colour resource id. Only the exact strings "white" and
  // "grey" are recognised, and any other value, including a different capitalisation, gives
  // transparent.
  val backgroundColor = when (this.backgroundColor) {
                                              "white" -> {
                                                R.color.component_white_background
                                              }

    "grey" -> {
      R.color.component_grey_background
    }

    else -> {
      R.color.transparent
    }
  }
  // 1 = light mode, 2 = dark mode, 0 = default
  val primaryTopStoriesSectionMode = when(componentEntity.classes) {
    "lb_section__light_mode" -> {
      1
    }
    "lb_section__dark_mode" -> {
      2
    }
    else -> {
      0
    }
  }
  // Used by the type 32 branch both as the station passed to HeroRadioComponent and as the channel
  // given to each radio programme.
  val radioStationTid = componentEntity.radioStation
  // Several codes share a class: 19 and 61 both give CarouselListingComponent, 22 and 71 both give
  // NumberedCarouselComponent, and 3 and 4 differ only in showCategory.
  return when (componentEntity.type) {
    1 -> {
      PrimaryTopStories(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
      )
    }

    2 -> {
      PrimaryTopStoriesSection(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
      )
    }

    3 -> {
      SecondaryTopStories(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        showCategory = true,
        ctaInfo,
      )
    }

    4 -> {
      SecondaryTopStories(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        showCategory = false,
        ctaInfo,
      )
    }

    5 -> {
      InteractiveComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        componentEntity.html,
        ctaInfo,
      )
    }

    6 -> {
      LatestNews(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
      )
    }

    7 -> {
      RelatedArticleComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
        ctaInfo,
      )
    }

    8 -> {
      SpotlightComponent(
        componentEntity.id,
        componentEntity.originalId,
        backgroundColor,
        componentEntity.imageUrl,
        componentEntity.landingPageType,
        ctaInfo,
      )
    }

    9 -> {
      // Derives the list layout index from the view mode as extractResolution's result minus one,
      // never below zero. So 3 gives 2, and 0 or 1 both give 0.
      val type = 0.coerceAtLeast(extractResolution(componentEntity.viewMode) - 1)
      FeaturedListComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
        type,
      )
    }

    10 -> {
      InfinityComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
      )
    }

    52 -> {
      HeroImageComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
      )
    }

    // Only this branch consumes primaryTopStoriesSectionMode.
    16 -> {
      HeroVideoComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        primaryTopStoriesSectionMode
      )
    }

    11 -> {
      EditorsPickComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
      )
    }

    54 -> {
      DefaultTaxonomyListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
      )
    }

    12 -> {
      TaxonomyComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
      )
    }

    13 -> {
      ExternalContentComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
      )
    }

    14 -> {
      DiscoverNumberedCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
      )
    }

    15 -> {
      WatchRelatedArticleComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
      )
    }

    17 -> {
      TitleComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
      )
    }

    18 -> {
      BriefComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
      )
    }

    19, 61  -> {
      CarouselListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo
      )
    }

    20 -> {
      DirectionCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo
      )
    }

    21 -> {
      DynamicListingFeaturedCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo
      )
    }

    22, 71 -> {
      NumberedCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
        ctaInfo
      )
    }

    23 -> {
      ScheduleProgramComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        programmes,
        programFile,
      )
    }

    25 -> {
      ProgramCarouselListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo,
        componentEntity.englishCategory
      )
    }

    24 -> {
      LandingVideoCiaWidgetComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
      )
    }

    38 -> {
      ProgramPlaylistComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        seasons,
        componentEntity.programId
      )
    }

    39 -> {
      FeaturedListAdsComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo
      )
    }

    35 -> {
      // Ads come from componentEntity.ads mapped with AdEntity.toAd and are null when the entity
      // has none. This component gets 0 as its background value, not the resolved backgroundColor.
      AdsComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        0,
        ads,
      )
    }

    53 -> {
      DefaultStoryListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo
      )
    }

    41 -> {
      // The season id is null when the component has no storySeason.
      val latestEpisodeSeasonId = componentEntity.storySeason?.id
      LatestEpisodeComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        programme,
        seasonId = latestEpisodeSeasonId
      )
    }

    62 -> {
      // Built only from the entity's own text, image, attachment and subscription fields; it takes
      // no stories, labelDisplay or call-to-action.
      SubscriptionComponent(
        componentEntity.id,
        componentEntity.originalId,
        backgroundColor,
        componentEntity.imageUrl,
        componentEntity.body,
        componentEntity.title,
        componentEntity.label,
        componentEntity.placeHolder,
        componentEntity.subscriptionType,
        attachment = componentEntity.attachment,
        subDescription = componentEntity.subDescription
      )
    }

    31 -> {
      SurpriseMeComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles
      )
    }

    // The discover feed combines three sources: the related articles, spotlight entries parsed
    // from spotlightJson, and ad groups parsed from adsDiscoverJson. Each JSON parse yields an
    // empty list when its column is null.
    29 -> {
      RecommendForYouDiscoverComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        relatedArticles,
        spotlightComponents(this, gson, backgroundColor),
        adsComponents(
          this,
          gson,
          componentEntity.label,
          componentEntity.labelDisplay,
          backgroundColor,
        ),
      )
    }

    30 -> {
      // Only the articles after the first 30 are shown
      val size = relatedArticles.size
        // With 45 related articles this keeps indices 30 to 44, fifteen items. With 30 or fewer
        // the branch returns null, so callers must handle a missing component for this type. The
        // spotlight and ad JSON is parsed in full in both types 29 and 30.
        if (size > 30) {
        RecommendForYouLoadMoreDiscoverComponent(
          componentEntity.id,
            componentEntity.originalId,
            componentEntity.label,
            componentEntity.labelDisplay,
            backgroundColor,
            relatedArticles.subList(30, relatedArticles.size),
            spotlightComponents(this, gson, backgroundColor),
            adsComponents(
              this,
              gson,
              componentEntity.label,
              componentEntity.labelDisplay,
              backgroundColor,
            ),
        )
      } else {
        null
      }
    }

    32 -> {
      // The radio schedule is mapped only when a radioScheduleEntity is present; otherwise the
      // component gets a null schedule.
      HeroRadioComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        radioScheduleEntity?.let { it.toRadioSchedule(radioStationTid) },
        ctaInfo = ctaInfo,
        radioStation = radioStationTid,
      )
    }
    33 -> {
      TaxonomyListingFeaturedCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo
      )
    }
    34 -> {
      ContentListing2ColumnComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
      )
    }
    60 -> {
      // One author entry per story that has an author with an id
      val authors = this.stories.flatMap { story ->
        val title = story.storyEntity.title
        val authorDetail = story.storyEntity.authorDetail
        // Authors are taken from this.stories, not sortedStories, so their order follows the
        // unsorted list, and an author named on three stories appears three times. The story's
        // title is passed in two Author slots, and the story's nid goes in articleNid.
        if (authorDetail != null) {
          (if (authorDetail.id == null) {
            emptyList()
          } else {
            listOf(
              Author(
                authorDetail.id,
                authorDetail.imageUrl,
                authorDetail.name,
                title,
                title,
                authorDetail.url,
                emptyList(),
                articleNid = story.storyEntity.nid,
              )
            )
          }) ?: emptyList()
        } else {
          emptyList()
        }
      }
      // Unlike the other listing branches, this one receives authors instead of stories.
      JournalistCarouselListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        authors,
        ctaInfo
      )
    }
    63 -> {
      JournalistNonCarouselListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo
      )
    }
    40 -> {
      StoryListingComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo,
      )
    }
    59 -> {
      LargeTilesTwoStoriesTwoPicsComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo,
      )
    }
    57 -> {
      WebViewComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
      )
    }
    56 -> {
      LeftDirectionCarouselComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo,
      )
    }
    64 -> {
      ListingFourStoriesFourPicsComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        stories,
        ctaInfo,
      )
    }
    70 -> {
      HeroBannerGEComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
        ctaInfo,
        false
      )
    }
    42 -> {
      // Takes the component uuid and English category as its content, not stories.
      UrlComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        componentEntity.uuid,
        componentEntity.englishCategory
      )
    }

    69 -> {
      // A null html becomes an empty string, while popUpHtml is passed through unchanged.
      ParagraphContentComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        componentEntity.html ?: "",
        componentEntity.popUpHtml,
        isShowTimeWithDate
      )
    }

    67 -> {
      // Streams are filtered and ordered by orderByStartTime before display, and the
      // recurring-event entity is passed on unmapped.
      LiveStreamComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        backgroundColor,
        orderByStartTime(liveStream),
        liveStreamRecurringEvent,
      )
    }

    68 -> {
      // The banner entity goes through unmapped, using named arguments.
      LiveStreamBannerComponent(
        id = componentEntity.id,
        originalId = componentEntity.originalId,
        label = componentEntity.label ,
        labelDisplay = componentEntity.labelDisplay ,
        backgroundColor = backgroundColor,
        liveStreamBanner = componentEntity.liveStreamBanner
      )
    }

    else -> {
      // Fallback for every type code not matched above, including unknown codes; it shows the
      // stories with no call-to-action.
      StoryListComponent(
        componentEntity.id,
        componentEntity.originalId,
        componentEntity.label,
        componentEntity.labelDisplay,
        stories,
        backgroundColor,
      )
    }
  }
}

/**
 * Parses the component's spotlightJson into a list of SpotlightComponent. A null column or a JSON
 * literal null gives an empty list, while malformed JSON makes Gson throw, and nothing here
 * catches it. Each entry uses its uuid for both id and originalId, or an empty string when the
 * uuid is missing, so several uuid-less entries share the same id.
 */
private fun spotlightComponents(
  entity: ComponentWithDetailsEntity,
  gson: Gson,
  backgroundColor: Int,
): List<SpotlightComponent> {
  val json = entity.componentEntity.spotlightJson ?: return emptyList()
  // The anonymous TypeToken subclass keeps the generic element type at runtime, which Gson needs
  // to build SpotlightResponse objects rather than plain maps.
  val type = object : TypeToken<List<ComponentResponse.SpotlightResponse>>() {}.type
  val response = gson.fromJson<List<ComponentResponse.SpotlightResponse>>(json, type) ?: return emptyList()
  return response.map { spotlightResponse ->
    SpotlightComponent(
      id = spotlightResponse.uuid ?: "",
      originalId = spotlightResponse.uuid ?: "",
      backgroundColor = backgroundColor,
      imageUrl = spotlightResponse.thumbnail,
      landingPageType = entity.componentEntity.landingPageType,
      ctaInfo = CtaInfo(
        spotlightResponse.viewMoreUrlFieldType,
        spotlightResponse.viewMoreUrlFieldId,
        spotlightResponse.viewMoreUrl,
        spotlightResponse.viewMoreTitle,
      ),
    )
  }
}

/**
 * Parses adsDiscoverJson as a list of ad groups and turns each inner list into one AdsComponent;
 * [[a, b], [c]] yields two components holding two ads and one ad. All groups share the parent's
 * label, display flag and background colour and carry empty ids. A null column or JSON null gives
 * an empty list.
 */
private fun adsComponents(
  entity: ComponentWithDetailsEntity,
  gson: Gson,
  label: String?,
  labelDisplay: Boolean,
  backgroundColor: Int,
): List<AdsComponent> {
  val json = entity.componentEntity.adsDiscoverJson ?: return emptyList()
  val type = object : TypeToken<List<List<ComponentResponse.Ad>>>() {}.type
  val response = gson.fromJson<List<List<ComponentResponse.Ad>>>(json, type) ?: return emptyList()
  return response.map { adsResponse ->
    AdsComponent(
      "",
      "",
      label,
      labelDisplay,
      backgroundColor,
      toAdvertisementList(adsResponse),
    )
  }
}

/**
 * Builds Advertisement with the same positional layout as AdEntity.toAd. That layout is a null
 * first field, the ad id and two ad units, three empty strings, then device, network code and
 * sizes.
 */
private fun toAdvertisementList(ads: List<ComponentResponse.Ad>): List<Advertisement> {
  return ads.map {
    Advertisement(null, it.id, it.adUnit1, it.adUnit2, "", "", "", it.device, it.networkCode, it.sizes)
  }
}

/**
 * Converts a stored ad in the same layout as toAdvertisementList, so ads from the component row
 * and from the discover JSON have the same shape.
 */
fun ComponentEntity.AdEntity.toAd() =
  Advertisement(null, id, adUnit1, adUnit2, "", "", "", device, networkCode, sizes)

/**
 * Maps a stored story with its live events into the display Story. The relative time is computed
 * against Instant.now() here, so it does not advance until the story is mapped again, and a null
 * lastUpdated gives a null timeDistance. fieldHideTimestamp defaults to "1" when a caller omits
 * it.
 */
fun StoryWithLiveEventEntity.toStory(fieldHideTimestamp: String? = "1"): Story {
  // Key points are only live events with keyPoint equal to 1, sorted by their order field and
  // timed with the pattern "h:mma", so an event created at 15:05 in the default zone reads
  // "3:05pm". Type, media type and flag go through getStoryType, getStoryMediaType and
  // getArticleFlag. The author and season use the private converters below.
  return Story(
    id = storyEntity.id,
    title = storyEntity.title,
    timeDistance = storyEntity.lastUpdated?.let { relativeTimeAgoOrNow(it, Instant.now()) },
    imageUrl = storyEntity.imageUrl,
    category = storyEntity.category,
    url = storyEntity.url,
    flag = getArticleFlag(storyEntity.flag),
    keyPoints = liveEvents
      .filter { it.keyPoint == 1 }
      .sortedBy(LiveEventEntity::order)
      .map { it.toKeyPoint("h:mma") },
    nid = storyEntity.nid,
    tid = storyEntity.tid,
    uuid = storyEntity.uuid,
    video = parseStoryHeroVideo(storyEntity.heroVideo, storyEntity.url, storyEntity.uuid),
    description = storyEntity.description,
    type = getStoryType(storyEntity.type),
    durationInSeconds = storyEntity.durationInSeconds,
    landingPage = storyEntity.landingPage,
    releaseDate = storyEntity.stringPublishDate,
    videoProgramTitle = storyEntity.videoProgramTitle,
    contentOrigin = storyEntity.contentOrigin,
    season = storyEntity.season?.toSeason(),
    contentOriginId = storyEntity.contentOriginId,
    mediaType = getStoryMediaType(storyEntity.mediaType),
    author = storyEntity.authorDetail?.toAuthor(),
    engCatName = storyEntity.englishCategory,
    fieldHideTimestamp = fieldHideTimestamp,
    selritiaSource = storyEntity.selriTiaSource
  )
}

/**
 * Shows the story's flag as a coloured badge, or hides the view when the flag text is null or
 * empty, since TextUtils.isEmpty covers both.
 */
fun TextView.setFlag(story: Story) {
  if (!TextUtils.isEmpty(story.flag.flagText)) {
    val flag = story.flag

    isVisible = true
    text = flag.flagText
    // Only flag types 0 and 8 get the live-video icon at the start. Every other slot, and the
    // start slot for other types, gets 0, which removes any icon set earlier on this view.
    setCompoundDrawablesWithIntrinsicBounds(
      if (flag.flagType == 0 || flag.flagType == 8) R.drawable.ic_live_video else 0,
      0,
      0,
      0,
    )
    // Background and text colour come from resource ids carried by the flag, resolved against this
    // view's context.
    background = ContextCompat.getDrawable(context, flag.flagBgResId)
    setTextColor(context.getColor(flag.textColorResId))

    // startBlinking is called only when the flag is shown.
    startBlinking()
  } else {
    isVisible = false
  }
}

/**
 * mobileWidgetId becomes the widget id, and every related-article row is mapped with
 * RelatedArticleEntity.toRelatedArticle, so their relative times are fixed at this moment.
 */
fun CiaWidgetWithDetails.toCiaWidget() = CiaWidget(
  id = ciaWidgetEntity.mobileWidgetId,
  title = ciaWidgetEntity.title,
  relatedArticle = relatedArticles.map { it.toRelatedArticle() },
)

/**
 * Copies the entity field by field and attaches the caller's text size, which may be null.
 */
fun OutBrainEntity.toOutBrain(textSize: TextSize?) = OutBrain(
  title = title,
  author = author,
  imageUrl = imageUrl,
  sourceName = sourceName,
  isPaid = isPaid,
  isVideo = isVideo,
  url = url,
  textSize = textSize,
)

/**
 * Arguments are positional, so their order must follow LiteStory's constructor; type and media
 * type are decoded the same way as in toStory.
 */
fun StoryEntity.toLiteStory() = LiteStory(
  id,
  nid,
  tid,
  uuid,
  getStoryType(type),
  getStoryMediaType(mediaType),
  title,
  imageUrl,
  landingPage,
  contentOrigin,
  contentOriginId,
  relatedStoryType,
  url
)

/**
 * Lets a story stand in as a related article. nid becomes contentId, imageUrl becomes the
 * thumbnail, and the already computed relative time and duration are copied. The site fields and
 * click tracker are null, and the type is always 3. toComponent uses this when a component has
 * stories but no related-article rows.
 */
fun Story.toRelatedArticle(): RelatedArticle {
  return RelatedArticle(
    id = id,
    title = title,
    siteLabel = null,
    site = null,
    contentId = nid,
    url = url,
    clickTracker = null,
    thumbnail = imageUrl,
    timeDistance = timeDistance,
    duration = duration,
    category = category,
    type = 3,
  )
}

/**
 * A story without a hero video gets null. Its URL is the video's own (the player's source), else
 * the story's page.
 */
private fun parseStoryHeroVideo(entity: StoryEntity.HeroVideoEntity?, url: String?, uuid: String?) = entity?.let {
  // The start and end instants become epoch milliseconds and stay null when absent.
  Story.Video(
    videoId = it.brightcoveId,
    duration = it.duration,
    accountId = it.brightcoveAccount,
    mediaId = it.mediaId,
    caption = it.caption,
    startTime = it.startTime?.toEpochMilli(),
    endTime = it.endTime?.toEpochMilli(),
    showCountdown = it.showCountdown,
    player = it.player,
    absoluteUrl = it.videoUrl ?: url,
    name = it.name,
    houseId = it.houseId,
    masRefKey = it.masterReferenceKey,
    embededVideoStatus = it.embedVideoStatus,
    embededVideoLink = it.embedVideoLink,
    embededVideoId = it.embedVideoId,
    embedData = it.embedData,
    mediaImage = it.mediaImage,
    uuid = uuid
  )
}

/**
 * Keeps only the fields Story.Author needs from the stored author detail.
 */
private fun StoryEntity.AuthorDetailEntity.toAuthor(): Story.Author {
  return Story.Author(
    id = id,
    name = name,
    url = url,
    mediaImage = mediaImage,
    imageUrl = imageUrl,
  )
}

/**
 * Copies the stored season's id, name and type into Story.Season.
 */
private fun StoryEntity.SeasonEntity.toSeason(): Story.Season {
  return Story.Season(
    id = id,
    name = name,
    type = type,
  )
}

/**
 * Plain field copy of a stored category into a list item.
 */
fun CategoryEntity.toCategory() = CategoryListItem(
  id = id,
  name = name,
  link = link,
  uuid = uuid,
  landingPage = landingPage,
)

/**
 * Keeps only the programme's type and name for the episode row.
 */
private fun toProgramme(programmeEntity: SeasonEntity.EpisodeEntity.ProgrammeEntity) = Season.Programme(
  type = programmeEntity.type,
  name = programmeEntity.name,
)

/**
 * Positional copy, so the order must match Season.Pager's constructor.
 */
private fun SeasonEntity.PagerEntity.toPager(): Season.Pager {
  return Season.Pager(totalItems, pagesCount, itemsPerPage, page)
}

/**
 * Builds one episode row for a season; seasonId is whatever the caller of SeasonEntity.toSeason
 * passed as seasonIdParam.
 */
private fun SeasonEntity.EpisodeEntity.toSeasonDetail(seasonId: String?): Season.EpisodeDetail {
  // When parseDateTime returns null the relative time is null; otherwise it is measured against
  // Instant.now().
  val timeDistance = parseDateTime(publishDate)?.let { relativeTimeAgoOrNow(it, Instant.now()) }
  // The duration goes through Float to Int, so a fractional value is truncated and 12.7 becomes
  // 12. runCatching turns any failure in the conversion or formatting into a null duration rather
  // than an exception.
  val formattedDuration = runCatching { formatDurationMinutes(duration?.toFloat()?.toInt()) }.getOrNull()
  return Season.EpisodeDetail(
    uuid,
    id,
    title,
    url,
    name,
    type,
    formattedDuration,
    timeDistance,
    description,
    imageUrl,
    seasonId,
    null,
    programme?.let { toProgramme(it) },
  )
}

fun SocialAccountEntity.toSocialAccount() = Author.SocialAccount(
  name = name,
  link = link,
)

/**
 * Social accounts are mapped one to one with SocialAccountEntity.toSocialAccount.
 */
fun AuthorWithDetails.toAuthor() = Author(
  id = author.id,
  avatarUrl = author.avatarUrl,
  name = author.name,
  description = author.description,
  shortDescription = author.shortDescription,
  url = author.url,
  socialAccount = socialAccounts.map(SocialAccountEntity::toSocialAccount),
)

/**
 * Maps a stored season: seasonIdParam is handed to every episode, and selectedSeasonId decides
 * isSelected. toComponent passes null for both, while toVideoComponent passes the article id and
 * the selected season.
 */
fun SeasonEntity.toSeason(
  seasonIdParam: String?,
  selectedSeasonId: String?,
) = Season(
  id = id,
  seasonId = seasonId,
  seasonName = name,
  episodeCount = episodeCount,
  isSelected = when (selectedSeasonId) {
    // A null selection means no season is selected. Otherwise only the season whose seasonId
    // equals it is marked, so a selection of "s2" marks the season with seasonId "s2" and no
    // other.
    null -> null
    else -> selectedSeasonId == seasonId
  } ?: false,
  programId = programId,
  episodes = episodeList.episodes.map { it.toSeasonDetail(seasonIdParam) },
  pager = pager.toPager(),
)

fun ComponentEntity.ProgrammeEntity.toProgramme(): ComponentProgramme {
  return ComponentProgramme(
    uuid = uuid,
    name = name,
    url = url,
    aboutShow = aboutShow,
  )
}

/**
 * Positional copy, so the argument order must match Program's constructor.
 */
fun ProgramEntity.toProgram() = Program(
  guid,
  scheduleDate,
  startTime,
  duration,
  type,
  title,
  episode,
  description,
  artistes,
  masterRefKey
)

/**
 * Formats the event's creation time with the given pattern in TimeConstants.defaultZoneId() and
 * lower-cases AM and PM; toStory passes "h:mma".
 */
fun LiveEventEntity.toKeyPoint(pattern: String): KeyPoint {
  val time = try {
    DateTimeFormatter.ofPattern(pattern).withZone(TimeConstants.defaultZoneId()).format(created)
      .replace("AM", "am")
      .replace("PM", "pm")
  } catch (e: Exception) {
    // Any formatting failure, such as an invalid pattern, leaves the key point without a time
    // instead of failing the whole story mapping.
    null
  }
  return KeyPoint(id, time, title)
}

/**
 * Uses the same time formatting as toKeyPoint, including the null time on failure, but also keeps
 * the url and content for the full live event entry.
 */
fun LiveEventEntity.toLiveEvent(pattern: String): LiveEvent {
  val time = try {
    DateTimeFormatter.ofPattern(pattern).withZone(TimeConstants.defaultZoneId()).format(created)
      .replace("AM", "am")
      .replace("PM", "pm")
  } catch (e: Exception) {
    null
  }
  return LiveEvent(id, title, time, url, content)
}

/**
 * Video-page counterpart of toComponent, with its own set of type codes. Every code not listed
 * becomes DefaultVideoListingComponent, the only branch that takes the call-to-action, and the
 * function never returns null.
 */
fun ComponentWithDetailsEntity.toVideoComponent(articleId: String, selectedSeasonId: String?): VideoComponent {
  val id = componentEntity.id
  val label = componentEntity.label
  val labelDisplay = componentEntity.labelDisplay
  val stories = sortedStories.map { it.toStory(componentEntity.fieldHideTimestamp) }
  // Uses relatedArticles directly, without the story fallback that toComponent applies when there
  // are no related-article rows.
  val articles = relatedArticles.map { it.toRelatedArticle() }
  // Each season gets articleId as the seasonId of its episodes and is marked selected when its
  // seasonId equals selectedSeasonId.
  val seasonList = seasons.map { it.toSeason(articleId, selectedSeasonId) }
  val ads = componentEntity.ads?.map { it.toAd() }
  val ctaInfo = CtaInfo(
    componentEntity.viewMoreUrlFieldType,
    componentEntity.viewMoreUrlFieldId,
    componentEntity.viewMoreUrl,
    componentEntity.viewMoreTitle,
  )
  return when (componentEntity.type) {
    22 -> VideoNumberedCarouselComponent(id, label, labelDisplay, articles)
    // Type 35 always produces a component, using the first ad when the list has any and
    // Advertisement.empty otherwise. Further ads are not used, and a null label becomes an empty
    // string.
    35 -> {
      if (!ads.isNullOrEmpty()) {
        AdVideoComponent(id, ads.first(), label ?: "", labelDisplay)
      } else {
        AdVideoComponent(id, Advertisement.empty, label ?: "", labelDisplay)
      }
    }
    38 -> EpisodeProgramPlaylistComponent(id, label, labelDisplay, seasonList)
    24 -> VideoCiaWidgetComponent(id, label, labelDisplay, articles)
    25 -> VideoCarouselListingComponent(id, label, labelDisplay, stories)
    else -> DefaultVideoListingComponent(id, label, labelDisplay, stories, ctaInfo)
  }
}

// Keeps only streams that are upcoming or live now, sorted by start time; falls back to the given list.
fun orderByStartTime(liveStream: List<LiveStreamEntity?>?): List<LiveStreamEntity?>? {
  // now is in epoch milliseconds, while stream start and end are stored as seconds in strings and
  // scaled by 1000 so they can be compared.
  val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Singapore")).timeInMillis
  val scheduled = liveStream
    ?.mapNotNull { item ->
      val start = item?.startDateTime?.toLongOrNull()?.times(1000)
      val end = item?.endDateTime?.toLongOrNull()?.times(1000)
      val adjustedStart = when {
        start == null -> null
        // A stream that has started is kept only while now lies within start..end, both ends
        // inclusive. With now at 1000 s, start 900 with end 1100 is kept as live and start 1200 is
        // kept as upcoming. Start 800 with end 950, or with no end, is dropped.
        start <= now && (end == null || now !in start..end) -> null
        else -> start
      }
      adjustedStart?.let { item to it }
    }
  // Kept streams sort by start ascending, so in that example the live stream comes before the
  // upcoming one; null items never survive the mapNotNull.
  return if (!scheduled.isNullOrEmpty()) {
    scheduled.sortedBy { it.second }.map { it.first }
  } else {
    // When nothing qualifies, or the input is null or empty, the input comes back unchanged,
    // including past streams and null entries.
    liveStream
  }
}

/**
 * Builds the display data for one stream, adding schedule labels and the active time range only
 * when a recurring event is given. Without one the labels stay null and nearestTimestamp is (true,
 * null).
 */
fun LiveStreamEntity.toLiveStreamItemDetails(
  recurringEvent: LiveStreamRecurringEventEntity?,
): LiveStreamData {
  var startLabel: String? = null
  var endLabel: String? = null
  var badgeLabel: String? = null
  var activeTimeRange: Pair<Boolean?, Pair<Long, Long>?> = Pair(true, null)

  if (recurringEvent != null) {
    // mapOf keeps insertion order, so the day keys join in Monday-to-Sunday order.
    val schedule = mapOf(
      "Mon" to (recurringEvent.mondayStartTime to recurringEvent.mondayEndTime),
      "Tue" to (recurringEvent.tuesdayStartTime to recurringEvent.tuesdayEndTime),
      "Wed" to (recurringEvent.wednesdayStartTime to recurringEvent.wednesdayEndTime),
      "Thu" to (recurringEvent.thursdayStartTime to recurringEvent.thursdayEndTime),
      "Fri" to (recurringEvent.fridayStartTime to recurringEvent.fridayEndTime),
      "Sat" to (recurringEvent.saturdayStartTime to recurringEvent.saturdayEndTime),
      "Sun" to (recurringEvent.sundayStartTime to recurringEvent.sundayEndTime),
    )

    // A day counts as scheduled only when both its start and end times are set. If only Mon and
    // Wed are set this gives "Mon, Wed".
    val dailySchedule = schedule.filter { it.value.first != null && it.value.second != null }
    val scheduledDays = if (dailySchedule.isNotEmpty()) {
      dailySchedule.keys.joinToString(", ")
    } else {
      null
    }

    // resolveRecurringEvent receives every day, including half-set ones, along with the current
    // time. Its first two values become nearestTimestamp, and its third holds the start and end
    // that are turned into readable, lower-cased labels.
    val resolved = resolveRecurringEvent(System.currentTimeMillis(), schedule)
    activeTimeRange = resolved.first to resolved.second
    startLabel = resolved.third?.first.toReadableTime().lowercase()
    endLabel = resolved.third?.second.toReadableTime().lowercase()

    // With both labels non-empty the badge reads the days followed by start and end, as in "Mon,
    // Wed <start> - <end>"; otherwise it is the days text alone.
    badgeLabel = if (startLabel.isNotEmpty() && endLabel.isNotEmpty()) {
      "$scheduledDays $startLabel - $endLabel"
    } else {
      scheduledDays.toString()
    }
  }

  // Stream fields are copied as stored, so startDateTime and endDateTime keep their raw values
  // alongside the computed labels.
  return LiveStreamData(
    mid = mid,
    name = name,
    description = description,
    brightcoveId = brightcoveId,
    brightcoveAccount = brightcoveAccount,
    background = thumbnailUrl,
    startTime = startLabel,
    endTime = endLabel,
    recurringDate = badgeLabel,
    nearestTimestamp = activeTimeRange,
    checkRecurring = checkRecurring,
    videoUrlHls = videoUrlHls,
    showBackground = showBackgroundImage,
    duration = duration,
    startDateTime = startDateTime,
    endDateTime = endDateTime,
    countries = countries
    )
}

/**
 * Works out whether the banner is live now, upcoming or over. Both start and end must be present
 * and are given in seconds; if either is missing the result is (false, null).
 */
fun ComponentEntity.LiveStreamBannerEntity.toLiveStreamBannerDetails(): LiveStreamBannerDetails {
  val now = System.currentTimeMillis()
  val liveStateAndTimestamps = startDateTime?.let { startDateTimeUnix ->
    endDateTime?.let { endDateTimeUnix ->
      val startDateTime = startDateTimeUnix.toLong().times(1000)
      val endDateTime = endDateTimeUnix.toLong().times(1000)

      when {
        // Live is checked with both bounds inclusive: with start 100 s and end 200 s, now at 150
        // 000 ms gives (true, (100 000, 200 000)).
        startDateTime <= now && now <= endDateTime -> true to (startDateTime to endDateTime)
        // Before the start the millisecond range is kept with false; after the end the range is
        // dropped, giving (false, null).
        now < startDateTime -> false to (startDateTime to endDateTime)
        else -> false to null
      }
    }
  } ?: (false to null)

  return LiveStreamBannerDetails(
    name = name,
    thumbnailUrl = thumbnailUrl,
    startDateTime = startDateTime,
    startTime = startDate,
    endTime = endTime,
    nearestTimestamp = liveStateAndTimestamps,
    nid = nid,
    countries = countries,
  )
}

/**
 * Maps all seven day lists the same way: a null day stays null and an empty one stays empty. Each
 * programme's radio station is radioStationTid, or the schedule's own channel when that is null.
 */
fun RadioScheduleEntity.toRadioSchedule(radioStationTid: String?): RadioSchedule {
  return RadioSchedule(
    programFile = programFile ,
    channel = channel ,
    monday = monday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    tuesday = tuesday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    wednesday = wednesday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    thursday = thursday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    friday = friday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    saturday = saturday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
    sunday = sunday?.map {
      it.toRadioProgramme(radioStationTid ?: channel)
    },
  )
}

/**
 * The channel argument is stored as the programme's radioStation, and the rest is a field copy.
 */
fun RadioScheduleEntity.RadioProgrammeEntity.toRadioProgramme(channel: String?): RadioProgramme {
  return RadioProgramme(
    startTime = startTime,
    duration = duration,
    title = title,
    description = description,
    image = image,
    viewMorePath = viewMorePath,
    tid = tid,
    radioStation = channel
  )
}

/**
 * The relative time is fixed at mapping
 * time.
 */
fun RelatedArticleEntity.toRelatedArticle(): RelatedArticle {
  // The duration is converted with toInt and formatted in minutes; unlike in toSeasonDetail, no
  // runCatching surrounds it. A null publish date or duration leaves the matching field null.
  return RelatedArticle(
    id = id,
    title = title,
    siteLabel = siteLabel,
    site = site,
    contentId = contentId,
    url = url,
    clickTracker = clickTracker,
    thumbnail = thumbnail,
    timeDistance = publishDate?.let { relativeTimeAgoOrNow(it, Instant.now()) },
    duration = duration?.let { formatDurationMinutes(it.toInt()) },
    category = category,
    type = type,
  )
}
