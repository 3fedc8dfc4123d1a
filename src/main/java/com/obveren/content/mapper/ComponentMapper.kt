/*
 * Trims and deduplicates the stories of page components. A list of claimed story ids is shared by
 * the components of one call. Each component keeps only stories that earlier ones have not
 * claimed, unless it opts out of dedupe, and then claims what it keeps. Per-type rules in dedupe
 * decide how fieldCount and fieldOffset cut each list. limitInfinityComponentStories applies the
 * same claims to size the infinite-scroll component.
 */
package com.obveren.content.mapper

import com.obveren.content.db.entity.ComponentType
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.db.entity.StoryWithLiveEventEntity
import com.obveren.short_forms.models.ShortFormMenuComponent

class ComponentMapper {
    /**
     * ids is new on each call, so dedupe spans only this list, in order. Afterwards a
     * dynamic_listing component left with no stories is dropped unless its type is
     * PROGRAM_PLAYLIST; components of other types stay even when empty.
     */
    fun filterDuplicateStories(list: List<ComponentWithDetailsEntity>): List<ComponentWithDetailsEntity> {
        val ids = mutableListOf<String>()
        return list.map { dedupe(it, ids) }.filter {
            it.stories.isNotEmpty() ||
                    it.componentEntity.actualType != "dynamic_listing" ||
                    it.componentEntity.type == ComponentType.PROGRAM_PLAYLIST
        }
    }

    /**
     * Without an infinite-scroll component the list is returned unchanged. Otherwise only the
     * first such component appears in the result, moved to the end with at most 12 stories, while
     * the other components are returned as given, not deduped.
     */
    fun limitInfinityComponentStories(list: List<ComponentWithDetailsEntity>): List<ComponentWithDetailsEntity> {
        val infinityComponent =
            list.firstOrNull { it.componentEntity.viewMode == "infinite_scroll_listing"
                    || it.componentEntity.viewMode == "infinite_scroll_listing_ss"
            } ?: return list
        val otherComponents = list.filter {
            it.componentEntity.viewMode != "infinite_scroll_listing"
                    && it.componentEntity.viewMode != "infinite_scroll_listing_ss"
        }
        // A component that opts out of dedupe takes its first 12 sorted stories as they are.
        // Otherwise, stories kept by the deduped components that do not opt out are removed first,
        // then 12 are taken.
        val nonDedupeComponents = if (infinityComponent.excludeDedupe) {
            infinityComponent.sortedStories.take(12)
        } else {
            filterDuplicateStories(otherComponents).filterNot { it.excludeDedupe }.let { components ->
                val componentContentId = components.map { it.stories.map { it.storyEntity.id } }.flatten()
                infinityComponent.sortedStories.filter { componentContentId.contains(it.storyEntity.id).not() }.take(12)
            }
        }
        // nids is rewritten to match the kept stories, so both fields list the same ids.
        return otherComponents + infinityComponent.copy(
            componentEntity = infinityComponent.componentEntity.copy(nids = nonDedupeComponents.map { it.storyEntity.id }),
            stories = nonDedupeComponents
        )
    }

    /**
     * The short-form menu's components, deduped as the landing page's are: in order, each keeps
     * the stories no earlier component claimed (all of them when it opts out of dedupe), at most
     * fieldCount of them when that is set, and claims what it keeps.
     */
    fun mapComponents(list: List<ShortFormMenuComponent>): List<ShortFormMenuComponent> {
        val ids = mutableListOf<String?>()
        return list.map { component ->
            val excludeDedupe = component.fieldExcludeDedupe == true
            val stories = component.shortForms.orEmpty()
                .filter { excludeDedupe || !ids.contains(it.nid) }
                .let { kept -> component.fieldCount?.let { kept.take(it) } ?: kept }
            // A component that opts out neither filters nor claims, so its stories can still
            // appear in later components.
            if (!excludeDedupe) ids.addAll(stories.map { it.nid })
            component.copy(shortForms = stories)
        }
    }

    /**
     * Types accepted by ignoreLimitingStories pass through untouched and claim nothing.
     */
    private fun dedupe(entity: ComponentWithDetailsEntity, ids: MutableList<String>): ComponentWithDetailsEntity {
        val type = entity.componentEntity.type
        if (ignoreLimitingStories(type)) return entity
        val limit = entity.fieldCount
        val offset = entity.fieldOffset
        val stories = entity.sortedStories
        val maxItems = stories.size
        val excludeDedupe = entity.excludeDedupe
        val resultStories =
            if (isTopStoriesSecondary(type)) {
                if (offset == null || limit == null) emptyList()
                else if (offset >= maxItems) emptyList()
                else if (offset >= limit) emptyList()
                else {
                    val entityStories = stories.drop(offset).filter { excludeDedupe ||ids.contains(it.storyEntity.id).not() }
                    if (limit.minus(offset) >= entityStories.size) entityStories
                    else entityStories.subList(0, limit.minus(offset))
                }
            }
            else {
                val entityStories = stories.filter { excludeDedupe || ids.contains(it.storyEntity.id).not() }
                // Primary top stories keep the first min(offset, limit, count) unclaimed stories,
                // so limit 5 with offset 2 keeps two. journalist_listing has no cap, and every
                // other type keeps at most fieldCount.
                if (isTopStoriesPrimary(type))limitStoriesOfTopStoriesPrimary(limit, offset, entityStories)
                else if (entity.componentEntity.viewMode == "journalist_listing") limitStoriesOfFeaturedListing(null,entityStories)
                else limitStoriesOfFeaturedListing(limit, entityStories)
            }
        // Only components that do not opt out claim their stories for later components.
        if (excludeDedupe.not())
            ids.addAll(resultStories.map { it.storyEntity.id })
        return entity.copy(stories = resultStories)
    }

    private fun ignoreLimitingStories(type: Int): Boolean = type == ComponentType.INTERACTIVE
            || ComponentType.CIA_WIDGET_TYPES.contains(type)
            || type == ComponentType.SPOTLIGHT
            || type == ComponentType.INFINITE_LIST

    private fun isTopStoriesPrimary(type: Int): Boolean = type == ComponentType.TOP_STORIES_PRIMARY
            || type == ComponentType.TOP_STORIES_PRIMARY_SECTION

    private fun isTopStoriesSecondary(type: Int): Boolean = type == ComponentType.TOP_STORIES_SECONDARY
            || type == ComponentType.TOP_STORIES_SECONDARY_SECTION

    private fun limitStoriesOfTopStoriesPrimary(maxItem: Int?, offset: Int?, stories: List<StoryWithLiveEventEntity>): List<StoryWithLiveEventEntity> {
        // Either setting missing keeps all the stories.
        if (maxItem == null || offset == null) return stories
        val maxItems = minOf(maxItem, stories.size) // maximum item setting
        val maxOffset = minOf(offset, maxItems)
        return stories.subList(0, maxOffset)
    }

    private fun limitStoriesOfFeaturedListing(maxItem: Int?, stories: List<StoryWithLiveEventEntity>): List<StoryWithLiveEventEntity> {
        // A null maxItem, or a list no longer than it, keeps everything.
        if (maxItem == null || stories.size <= maxItem) return stories
        return stories.subList(0, maxItem)
    }
}
