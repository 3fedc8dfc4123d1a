/*
 * Loads content-type and category filter lists and a combined loading status for the filter
 * screen. Nothing is fetched until fetchData emits into the trigger, and each later call restarts
 * both repository flows. Both results are shared eagerly with one replayed value, so the data
 * LiveData and the status LiveData read the same upstream without collecting the repository twice.
 */
package com.obveren.ui.main.sort_filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.repository.FiltersRepository
import com.obveren.model.Resource
import com.obveren.model.Status
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class FilterViewModel(
    private val filtersRepository: FiltersRepository
) : ViewModel() {

    /**
     * The one replayed value keeps the latest trigger.
     */
    private val fetchTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * flatMapLatest cancels the previous repository collection whenever a new trigger arrives.
     */
    private val contentTypesFlow =
        fetchTrigger
            .flatMapLatest { filtersRepository.getFilterContentTypes() }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Emissions whose data is null are dropped, so observers keep the last non-null content types.
     */
    val contentTypesLiveData = contentTypesFlow.map { it.data }.filterNotNull().asLiveData()

    private val categoriesFlow =
        fetchTrigger
            .flatMapLatest { filtersRepository.getFilterCategories() }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val categoriesLiveData = categoriesFlow.map { it.data }.filterNotNull().asLiveData()


    /**
     * combine emits only after both flows have produced a value, then again on each later change.
     */
    val loadingStatusLiveData =
        contentTypesFlow.combine(categoriesFlow) { contentTypes, categories ->
            when {
                // Loading on either side wins, e.g. content types succeeded while categories still
                // load gives LOADING.
                Resource.isLoading(contentTypes) || Resource.isLoading(categories) -> Status.LOADING
                // Any other mix, such as one success and one error, falls through to ERROR.
                Resource.isSuccess(contentTypes) && Resource.isSuccess(categories) -> Status.SUCCESS
                else -> Status.ERROR
            }
        }.asLiveData()


    fun fetchData() {
        viewModelScope.launch {
            fetchTrigger.emit(Unit)
        }
    }
}
