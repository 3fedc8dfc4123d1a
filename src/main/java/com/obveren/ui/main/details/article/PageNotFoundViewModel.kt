/*
 * Turns the selected edition into a LiveData list of mapped stories, re-querying the DAO whenever
 * the non-null edition changes.
 */
package com.obveren.ui.main.details.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obveren.content.db.dao.ComponentDao
import com.obveren.content.mapper.toStory
import com.obveren.settings.repository.EditionRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class PageNotFoundViewModel(
    editionRepository: EditionRepository,
    componentDao: ComponentDao
) : ViewModel() {
    // Stories of the first top-stories component for the current edition
    val liveStories = editionRepository.getSelectedEditionStream().filterNotNull()
        .distinctUntilChanged()
        .flatMapLatest {
            // flatMapLatest cancels the previous edition's query, so results from an old edition
            // stop arriving once a new one is chosen.
            componentDao.getTopStoriesPrimaryComponent(it).map {
                // An empty result yields an empty list instead of failing on first().
                if (it.isEmpty()) {
                    emptyList()
                } else {
                    val topStories = it.first()
                    // Every story takes its hide-timestamp flag from the parent component.
                    topStories.sortedStories.map { it.toStory(topStories.componentEntity.fieldHideTimestamp) }
                }
            }
        }
        .asLiveData()
}
