/*
 * Caches story lists grouped by component, so that a tapped story can be traced back to its
 * component's view-more id and its sibling stories. filterAndSaveComponentStoryId fills
 * baseStoryMap, getComponentId reads it, and clearComponentList drops groups from it.
 * sectionStoryMap is a separate per-section cache, written by saveSectionList and read by
 * getSectionStoryList.
 */
package com.obveren.content.repository

import app.story.mapping.toSwipeStories
import com.obveren.content.model.Component
import com.obveren.content.model.ContentListing2ColumnComponent
import com.obveren.content.model.FeaturedListAdsComponent
import com.obveren.content.model.FeaturedListComponent
import com.obveren.content.model.InfinityComponent
import com.obveren.content.model.LatestNews
import com.obveren.content.model.LeftDirectionCarouselComponent
import com.obveren.content.model.ProgramCarouselListingComponent
import com.obveren.content.model.StoryListComponent
import com.obveren.ui.main.details.model.SwipeStory

class ComponentMapperRepository {

    /**
     * The outer key is the defaultKey passed by callers. The inner key is either a view-more id or
     * defaultKey followed by a running count.
     */
    private val baseStoryMap = HashMap<String, HashMap<String, List<SwipeStory>>>()
    private val sectionStoryMap = HashMap<String, List<SwipeStory>>()

    init {
        sectionStoryMap.clear()
    }

    /**
     * An empty key clears every group, and any other key removes only that group.
     */
    fun clearComponentList(keyStr: String = "") {
        if (keyStr.isEmpty()) {
            baseStoryMap.clear()
        } else {
            baseStoryMap.remove(keyStr)
        }
    }

    fun filterAndSaveComponentStoryId(componentList: List<Component>, defaultKey: String) {
        // The existing inner map is reused, so repeated calls with the same key add to the earlier
        // entries.
        val storyMapIds = baseStoryMap[defaultKey] ?: HashMap()
        // A component without a view-more id gets defaultKey plus the inner map's current size,
        // e.g. "home" with 2 entries gives "home2". StoryListComponent always gets such a key, and
        // unmatched types go under "unknown" with no stories.
        componentList.forEach { component ->
            val (key, list) = when (component) {
                is FeaturedListComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is ProgramCarouselListingComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is FeaturedListAdsComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is LatestNews -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is ContentListing2ColumnComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is InfinityComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is LeftDirectionCarouselComponent -> (component.ctaInfo.viewMoreId ?: (defaultKey + storyMapIds.size)) to component.stories.toSwipeStories()
                is StoryListComponent -> (defaultKey + storyMapIds.size) to component.stories.toSwipeStories()
                else -> "unknown" to emptyList()
            }
            // A repeated key puts the new stories in front of the stored ones, so components
            // sharing a view-more id end up in one list.
            if (storyMapIds.containsKey(key)) {
                storyMapIds[key] = list + storyMapIds[key].orEmpty()
            } else {
                storyMapIds[key] = list
            }
        }
        baseStoryMap[defaultKey] = storyMapIds
    }

    /**
     * With defaultKey "home", a story found under "v42" gives ("v42", list), a story under "home1"
     * gives ("", list), and no match gives ("", empty).
     */
    fun getComponentId(story: SwipeStory, defaultKey: String): Pair<String, List<SwipeStory>> {
        var viewMoreId = ""
        var storyList = emptyList<SwipeStory>()
        // Takes the first group that holds the story. HashMap order is unspecified, so a story
        // held in several groups has no fixed pick.
        baseStoryMap[defaultKey]?.entries?.firstOrNull { it.value.contains(story) }?.apply {
            viewMoreId = key
            storyList = value
        }
        // Keys generated from defaultKey are not real view-more ids
        return Pair((if (!viewMoreId.contains(defaultKey)) viewMoreId else ""), storyList.distinct().toList())
    }

    fun getSectionStoryList(sectionId: String): List<SwipeStory>? {
        // Duplicates are removed before returning, and an unknown section gives null.
        return sectionStoryMap[sectionId]?.distinct()?.toList()
    }

    /**
     * Stores the list under key at both map levels, so getComponentId with that key finds it but
     * returns an empty id.
     */
    fun saveComponentStoryList(key: String, value: List<SwipeStory>) {
        val sectionStoryMapIds = baseStoryMap[key] ?: HashMap()
        sectionStoryMapIds[key] = value
        baseStoryMap[key] = sectionStoryMapIds
    }

    fun saveSectionList(key: String, value: List<SwipeStory>) {
        sectionStoryMap[key] = value
    }

}
