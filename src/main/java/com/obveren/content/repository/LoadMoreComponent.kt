/*
 * Adds another page of stories to a component: their ids go on the end of nids, then the stories
 * and junctions are inserted.
 */
package com.obveren.content.repository

import com.obveren.content.db.entity.ComponentStoryJunction
import com.obveren.content.db.entity.StoryEntity

suspend fun LandingRepository.loadMoreComponent(
    componentId: String,
    storyEntities: List<StoryEntity>,
    junctions: List<ComponentStoryJunction>
) {
    componentDao.getComponent(componentId)!!.let {
        componentDao.update(listOf(
            it.copy(
                nids = it.nids + storyEntities.map { story -> story.id }
            )
        ))
        // Runs after the nids update.
        componentDao.insertStories(junctions, storyEntities)
    }
}
