/*
 * Exposes edition data to the settings screen as LiveData: a fetch status driven by a trigger
 * flow, and mapped menus paired with the selected-edition stream's value. fetch() pushes the
 * trigger, and selectEdition writes through the repository.
 */
package com.obveren.ui.main.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.mapper.toMainMenu
import com.obveren.model.Resource
import com.obveren.settings.repository.EditionRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SettingsEditionViewModel(
    private val editionRepository: EditionRepository,
) : ViewModel() {
    // Each emission restarts the edition fetch below.
    private val fetchTrigger = MutableSharedFlow<Unit>(replay = 1)
    @OptIn(ExperimentalCoroutinesApi::class)
    val fetchResult = fetchTrigger.flatMapLatest {
        flow {
            // Loading goes out first so observers see progress before the result.
            emit(Resource.loading(null))
            emit(editionRepository.fetchEditionMenu())
        }
    }.asLiveData()
    val editions = combine(
        editionRepository.getEditionMenusStream(),
        editionRepository.getSelectedEditionStream()
    ) { data, appLocale ->
        data.map { it.toMainMenu() } to appLocale
    }.asLiveData()

    fun fetch() {
        // emit is suspending, so it runs inside viewModelScope.
        viewModelScope.launch { fetchTrigger.emit(Unit) }
    }

    fun selectEdition(id: String, selected: Boolean) {
        viewModelScope.launch { editionRepository.update(id, selected) }
    }
}
