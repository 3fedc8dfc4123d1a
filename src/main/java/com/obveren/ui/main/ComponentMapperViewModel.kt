/*
 * Forwards story and component bookkeeping to ComponentMapperRepository. The clear, filter and
 * save methods launch in viewModelScope and return at once without giving the caller a completion
 * signal. getComponentId blocks the caller until the repository returns, and getSectionStoryList
 * calls the repository directly on the caller's thread. A null key or list skips the write without
 * any error.
 */
package com.obveren.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obveren.content.model.Component
import com.obveren.content.repository.ComponentMapperRepository
import com.obveren.ui.main.details.model.SwipeStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ComponentMapperViewModel constructor(
    private val componentMapperRepository: ComponentMapperRepository,
) : ViewModel() {

    /**
     * Does not wait for the clear; the work is cancelled along with viewModelScope when the
     * ViewModel is cleared.
     */
    fun clearComponentList2(keyStr: String) {
        viewModelScope.launch {
            componentMapperRepository.clearComponentList(keyStr)
        }
    }

    /**
     * When storyIds is null, no coroutine is launched and nothing is saved.
     */
    fun filterDisplayingStoryId(storyIds: List<Component>?, defaultKey: String) {
        storyIds?.let {
            viewModelScope.launch {
                componentMapperRepository.filterAndSaveComponentStoryId(it, defaultKey)
            }
        }
    }

    /**
     * runBlocking holds the calling thread while the repository call runs on the IO dispatcher, so
     * the pair can be returned synchronously.
     */
    fun getComponentId(story: SwipeStory, defaultKey: String): Pair<String, List<SwipeStory>> {
        return runBlocking {
            withContext(Dispatchers.IO) {
                 componentMapperRepository.getComponentId(story, defaultKey)
            }
        }
    }

    /**
     * Makes no dispatcher switch and may return null.
     */
    fun getSectionStoryList(sectionId: String): List<SwipeStory>? {
        return componentMapperRepository.getSectionStoryList(sectionId)
    }

    /**
     * A null key skips the save entirely; otherwise the list is stored under that key
     * asynchronously.
     */
    fun saveComponentStoryList2(key: String?, value: List<SwipeStory>) {
        key?.let {
            viewModelScope.launch {
                componentMapperRepository.saveComponentStoryList(it, value)
            }
        }
    }

    /**
     * Follows the same pattern as saveComponentStoryList2, but writes to the repository's section
     * list.
     */
    fun saveSectionList2(key: String?, value: List<SwipeStory>) {
        key?.let {
            viewModelScope.launch {
                componentMapperRepository.saveSectionList(it, value)
            }
        }
    }
}
