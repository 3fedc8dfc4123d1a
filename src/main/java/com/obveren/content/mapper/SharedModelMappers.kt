/*
 * Converts database entities and network responses into the content models: filters, topics, menus
 * with their sub-menus, and breaking news. It also maps raw media-type and flag strings onto a
 * StoryMediaType value or a FlagItem badge. Each function is a standalone mapping that keeps no
 * state, so callers may use them in any order.
 */
package com.obveren.content.mapper

import app.ui.hasText
import com.obveren.R
import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.db.entity.MenuWithSubMenusEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.model.BreakingNews
import com.obveren.content.model.Filter
import com.obveren.content.model.FlagItem
import com.obveren.content.model.Menu
import com.obveren.content.model.StoryMediaType
import com.obveren.content.model.Topic
import com.obveren.content.network.response.FilterCategoryResponse
import com.obveren.content.network.response.FilterContentTypeResponse
import java.util.Locale

// The menu, topic, breaking news, filter, media type and flag mappers, moved here from
// EntityToModelKt.kt and ResponseToModel.kt so the repositories and ResponseToModel build without
// the landing models.

internal fun FilterContentTypeResponse.toFilter() = Filter(id = id, name = title)
/**
 * Category responses carry the label in name, while content-type responses carry it in title.
 */
internal fun FilterCategoryResponse.toFilter() = Filter(id = id, name = name)

fun TopicEntity.toTopic() = Topic(
  id = id,
  name = name,
  link = link,
  uuid = uuid,
  landingPage = landingPage,
)

/**
 * Builds the parent menu with its sub-menus sorted by ascending weight. Each sub-menu gets an
 * empty list of sub-menus, so the result is at most two levels deep. Sub-menus with equal weights
 * keep their stored order, because sortedBy is stable.
 */
fun MenuWithSubMenusEntity.toMenu(): Menu {
  val menuEntity = menu
  return Menu(menuEntity.id, menuEntity.title, menuEntity.weight, menuEntity.parentId, menuEntity.sameAsParent,
    subMenus
      .sortedBy(MenuEntity::weight)
      .map {
        Menu(it.id, it.title, it.weight, it.parentId, it.sameAsParent, emptyList(),
          contentType = it.contentType, url = it.url, isLocalEdition = it.isLocalEdition, attributesClass = it.attributesClass, alias = it.alias)
      },
    contentType = menuEntity.contentType, url = menuEntity.url, isLocalEdition = menuEntity.isLocalEdition, attributesClass = menuEntity.attributesClass, alias = menuEntity.alias)
}

/**
 * Maps a single menu entity to a top-level menu with no sub-menus.
 */
fun MenuEntity.toMainMenu(): Menu {
  return Menu(id, title, weight, parentId, sameAsParent, emptyList(),
    contentType = contentType, url = url, isLocalEdition = isLocalEdition, attributesClass = attributesClass, alias = alias)
}

/**
 * Missing label or headline text becomes empty. hasDetail is true exactly when a story id is
 * present.
 */
fun BreakingNewsEntity.toBreakingNews() = BreakingNews(
  id = id,
  title = label ?: "",
  description = headline ?: "",
  storyId = storyId,
  hasDetail = storyId != null,
  storyType = getStoryType(type),
  thumbnail = thumbnail,
)

/**
 * Matching ignores case, so "Video" gives VIDEO; null or any other string, such as "podcast",
 * gives UNSPECIFIED.
 */
fun getStoryMediaType(mediaType: String?): StoryMediaType {
  return when {
    "audio".equals(mediaType, true) -> StoryMediaType.AUDIO
    "video".equals(mediaType, true) -> StoryMediaType.VIDEO
    "article".equals(mediaType, true) -> StoryMediaType.ARTICLE
    else -> StoryMediaType.UNSPECIFIED
  }
}

/**
 * The flag is lowercased in the device's default locale before matching, so "LIVE" gets the live
 * badge. Each known flag maps to its own drawable, label and text colour, and the flag is passed
 * on as given.
 */
fun getArticleFlag(flag: String?): FlagItem {
  return when (flag?.lowercase(Locale.getDefault())) {
    "live" -> FlagItem(R.drawable.bg_flag_indicator_red, R.string.live_indicator, R.color.white, 0, flag)
    "ekslusif" -> FlagItem(R.drawable.bg_flag_indicator_dark_blue, R.string.exclusive_indicator, R.color.white, 2, flag)
    "iklan" -> FlagItem(R.drawable.bg_flag_indicator_light_white, R.string.iklan_indicator, R.color.black, 7, flag)
    "tajaan" -> FlagItem(R.drawable.bg_flag_indicator_light_black, R.string.tajaan_indicator, R.color.white, 4, flag)
    "siaran langsung" -> FlagItem(R.drawable.bg_flag_indicator_red, R.string.siaran_langsung_terkini_indicator, R.color.white, 8, flag)
    "perkembangan terkini" -> FlagItem(R.drawable.bg_flag_indicator_yellow, R.string.perkembangan_terkini_indicator, R.color.white, 9, flag)
    else -> {
      // An unrecognised flag for which hasText holds is shown under the default label in upper
      // case, so "update" becomes "UPDATE".
      if (flag != null && flag.hasText()) {
        FlagItem(R.drawable.bg_flag_indicator_light_black, R.string.default_indicator, R.color.white, 6, flag.uppercase())
      } else {
        // A null flag, or one without text, falls back to the breaking-news label.
        FlagItem(R.drawable.bg_flag_indicator_light_black, R.string.breaking_news_indicator, R.color.white, -1, flag)
      }
    }
  }
}
