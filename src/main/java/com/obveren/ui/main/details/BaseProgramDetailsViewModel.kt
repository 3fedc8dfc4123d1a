/*
 * Turns requested program ids into shared detail state and derives LiveData for status, errors,
 * rendered details and paged episode loading. fetchProgramDetails pushes an id into programIds,
 * and the subclass flow for that id feeds every derived stream. The details stream joins the data
 * with the text size and the season chosen per component. Episode loads go through a separate
 * request flow, and their failures come back as events.
 */
package com.obveren.ui.main.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.prefs.TextSizePreferences
import com.obveren.content.model.Component
import com.obveren.content.model.ProgramDetails
import com.obveren.content.model.Season
import com.obveren.content.repository.BaseProgramDetailsRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Base view model class that provides the functionality of program details.
 * Subclasses define how the details of a program are observed.
 */
abstract class BaseProgramDetailsViewModel(
    private val repository: BaseProgramDetailsRepository,
    textSizeRepository: TextSizePreferences
) : ViewModel() {
    val programIds = MutableSharedFlow<String>(replay = 1)
    /**
     * flatMapLatest cancels the previous id's observation when a new id arrives. Eager sharing
     * starts collecting at construction, and replay keeps the latest Resource for late observers.
     */
    val programDetailsState = programIds.flatMapLatest(::observeProgramDetails)
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    /**
     * Maps component id to selected season id.
     */
    private val selectedSeasons = mutableMapOf<String, String>()
    private val selectedSeasonsState = MutableStateFlow<Map<String, String>>(emptyMap())

    private val loadMoreRequests = MutableSharedFlow<Triple<String, Season, Component>>()

    val status = programDetailsState.map { it.status }.asLiveData()
    val errorEvents = programDetailsState.mapNotNull { it.error }.map { Event(it) }
        .shareIn(viewModelScope, SharingStarted.Lazily)
        .asLiveData()
    val programDetails = combine(
        programDetailsState.mapNotNull { it.data },
        textSizeRepository.textSizeFlow,
        selectedSeasonsState
    ) { details, textSize, seasons -> Triple(details, textSize, seasons) }.asLiveData()

    /**
     * A new request cancels any episode fetch still in flight, so only the newest component's
     * status is reported.
     */
    val loadMoreStatus = loadMoreRequests.flatMapLatest { (storyId, season, component) ->
        flow {
            emit(Pair(Status.LOADING, component))
            repository.fetchEpisodes(storyId, season, component)
            emit(Pair(Status.SUCCESS, component))
        }.catch {
            emit(Pair(Status.ERROR, component))
            // Emits the exact storyId, season and component of the failed request.
            loadMoreFailures.emit(Triple(storyId, season, component))
        }
    }.asLiveData()

    private val loadMoreFailures = MutableSharedFlow<Triple<String, Season, Component>>()
    val loadMoreError =
        loadMoreFailures.map { Event(it) }
            .asLiveData()

    /**
     * Subclasses supply the per-id stream of detail resources.
     */
    abstract fun observeProgramDetails(id: String): Flow<Resource<ProgramDetails>>

    fun selectSeason(component: Component, season: Season) {
        selectedSeasons[component.id] = season.id
        // Publishes a copy because StateFlow skips a value equal to its current one.
        selectedSeasonsState.value = selectedSeasons.toMap()
    }

    fun fetchProgramDetails(id: String) {
        // emit can suspend, so it runs in a coroutine tied to the view model.
        viewModelScope.launch {
            programIds.emit(id)
        }
    }

    fun loadMoreEpisodes(storyId: String, season: Season, component: Component) {
        viewModelScope.launch {
            loadMoreRequests.emit(Triple(storyId, season, component))
        }
    }
}
