/*
 * Rebuilds the swipe story list for a section from its components. The first title's label is
 * added to the shared companion sessionId. That id then keys the clear, save and filter calls on
 * componentMapperViewModel, which run in that order.
 */
package com.obveren.ui.main.tab.home.section_landing

import com.obveren.content.model.PrimaryTopStoriesSection
import com.obveren.content.model.SecondaryTopStories
import com.obveren.content.model.TitleComponent
import app.story.mapping.toSwipeStories
import com.obveren.content.model.Component

internal fun SectionLandingFragment.mapAllComponentStory(
    components: List<Component>,
) {

    components.filterIsInstance<TitleComponent>().firstOrNull()?.let {
        // The label is added only when it is missing, so repeated calls for the same section do
        // not change the id. With no title component, the id is left as it is.
        if (!SectionLandingFragment.sessionId.contains(it.label.toString())) {
            SectionLandingFragment.sessionId += it.label
        }
    }

    componentMapperViewModel.clearComponentList2(SectionLandingFragment.sessionId)

    // Stories of the first primary and secondary top stories sections, combined
    val primaryTopStoriesComponent =
        components.filterIsInstance<PrimaryTopStoriesSection>().firstOrNull()
    val primaryProgressStories =
        primaryTopStoriesComponent?.stories?.toSwipeStories()

    val secondaryTopStoriesComponent =
        components.filterIsInstance<SecondaryTopStories>().firstOrNull()

    val secondaryProgressStories =
        secondaryTopStoriesComponent?.stories?.toSwipeStories()

    // A missing section or null story list contributes an empty list, so the result is primary
    // stories followed by secondary ones. For example, 3 primary stories and no secondary section
    // give 3 stories.
    val componentStories = primaryProgressStories?.toMutableList() ?: emptyList()
    val componentSecondaryStories = secondaryProgressStories?.toMutableList() ?: emptyList()
    val combinedStories = componentStories + componentSecondaryStories

    componentMapperViewModel.saveComponentStoryList2(SectionLandingFragment.sessionId, combinedStories)
    // Runs after the save and receives the full component list with the same id.
    componentMapperViewModel.filterDisplayingStoryId(components, SectionLandingFragment.sessionId)
}
