package com.obveren.content.mapper

import com.obveren.content.db.entity.BreakingNewsEntity
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.db.entity.MenuWithSubMenusEntity
import com.obveren.content.db.entity.TopicEntity
import com.obveren.content.model.BreakingNews
import com.obveren.content.model.Filter
import com.obveren.content.model.Menu
import com.obveren.content.model.Topic
import com.obveren.content.network.response.FilterCategoryResponse
import com.obveren.content.network.response.FilterContentTypeResponse

// The menu, topic, breaking news and filter mappers, moved here from EntityToModelKt.kt and
// ResponseToModel.kt so the repositories that use them build without the landing models.

internal fun FilterContentTypeResponse.toFilter() = Filter(id = id, name = title)
internal fun FilterCategoryResponse.toFilter() = Filter(id = id, name = name)

fun TopicEntity.toTopic() = Topic(
  id = id,
  name = name,
  link = link,
  uuid = uuid,
  landingPage = landingPage,
)

/**
 * Sub-menus are ordered by weight and get empty child lists, so the tree is at most two levels
 * deep.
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
 * This builds a top-level entry with no sub-menus.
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
