/*
 * Fetches filter results from the search repository when asked, and splits that one shared stream
 * of results into error, loading and filter LiveData for the UI. Nothing is fetched until
 * fetchFilter is called.
 */
package com.obveren.ui.main.sort_filter.algolia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.model.Status
import com.obveren.search.repository.SearchRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class AlgoliaSortFilterViewModel(private val searchRepo: SearchRepository): ViewModel() {
    private val filterTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * flatMapLatest drops any getFilter flow still running when a new trigger arrives. shareIn
     * runs one upstream for all three LiveData and replays the latest result.
     */
    private val filterResults = filterTrigger.flatMapLatest {
            searchRepo.getFilter()
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    val errors = filterResults
        .filter { it.status == Status.ERROR}
        .mapNotNull { it.error }
        .asLiveData()

    val loading = filterResults.map { it.status == Status.LOADING }.distinctUntilChanged().asLiveData()

    val filters = filterResults.mapNotNull { it.data }.distinctUntilChanged().asLiveData()

    /**
     * Each call restarts the fetch, even if one is still in progress.
     */
    fun fetchFilter() {
        viewModelScope.launch {
            filterTrigger.emit(Unit)
        }
    }
}
