/*
 * Extends a stored component with newly loaded stories, appending their ids to nids and saving the
 * stories with their junction rows.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.StoryEntity

suspend fun LandingRepository.loadInfiniteListComponent(
    componentId: String,
    storyEntities: List<StoryEntity>,
    junctions: List<ComponentStoryJunction>
) {
    // The !! throws when componentId has no stored component, so nothing is written.
    componentDao.getComponent(componentId)!!.let {
        componentDao.update(listOf(
            it.copy(
                nids = it.nids + storyEntities.map { story -> story.id }
            )
        ))
        componentDao.insertStories(junctions, storyEntities)
    }
}
