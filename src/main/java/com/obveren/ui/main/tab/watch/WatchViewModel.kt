/*
 * Resolves which watch landing to show, loads its components, and exposes them together with
 * display settings and per-component season choices. fetchData pushes an id, or an empty string
 * for the edition's default, into queryFlow. landingIdState resolves that into a shared id that
 * drives both fetchFlow and components. Fetch progress and failures go out through LiveData, and
 * season load-more requests report status per component. fetchFlow is a cold flow, so fetching
 * happens only while something collects it.
 */
package com.obveren.ui.main.tab.watch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.model.Component
import com.obveren.content.model.Season
import com.obveren.content.repository.LandingRepository
import com.obveren.core.Four
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.settings.repository.EditionRepository
import com.obveren.ui.main.tab.LandingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import app.settings.prefs.TextSizePreferences as TextSizeRepository
import app.settings.prefs.VideoAutoPlayPreferences as VideoAutoPlayRepository

class WatchViewModel(
    private val landingRepository: LandingRepository,
    editionRepository: EditionRepository,
    videoAutoPlayRepository: VideoAutoPlayRepository,
    textSizeRepository: TextSizeRepository
) : LandingViewModel(landingRepository) {

    private val queryFlow = MutableSharedFlow<String>(replay = 1)
    /**
     * An empty query follows the edition's watch landing id stream, skipping nulls. A non-empty
     * one is used as is. distinctUntilChanged stops a refetch when the same id resolves again, so
     * fetchData("a") twice yields one "a". Eager sharing with replay 1 lets landingId() and late
     * collectors get the current id at once.
     */
    private val landingIdState: SharedFlow<String> = queryFlow.flatMapLatest { state ->
        if (state.isNotEmpty()) {
            flowOf(state)
        } else {
            editionRepository.getWatchLandingIdStream().filterNotNull()
        }
    }.distinctUntilChanged()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * Emits one Event for every null the edition id stream yields. This happens whatever query was
     * given, and the stream restarts on each new query.
     */
    val idEvents = queryFlow.flatMapLatest {
        editionRepository.getWatchLandingIdStream()
    }.filter {
        it == null
    }.map {
        Event(Unit)
    }


    private val loadMoreRequests = MutableSharedFlow<Pair<Component, Season>>()
    /**
     * Maps a component id to the season id chosen for it.
     */
    private val selectedSeasons = MutableStateFlow<Map<String, String>>(hashMapOf())

    fun fetchData(id: String?) {
        viewModelScope.launch {
            // With replay 1, the latest query stays available to landingIdState and idEvents even
            // if they subscribe later.
            queryFlow.emit(id ?: "")
            reset()
        }
    }

    fun loadMore(component: Component, season: Season) {
        viewModelScope.launch {
            // loadMoreRequests has no replay or buffer, so a request emitted while nothing
            // collects loadMoreProgramStatus is dropped.
            loadMoreRequests.emit(component to season)
        }
    }

    fun setSelectedSeason(component: Component, season: Season) {
        viewModelScope.launch {
            // Adds or replaces this component's entry, keeping the seasons of other components.
            selectedSeasons.update { it + (component.id to season.seasonId) }
        }
    }

    var currentId = ""
        private set
    /**
     * mapLatest cancels an in-flight fetch when a new id arrives. currentId is set before
     * fetching, so it names the landing being loaded even if that fetch fails.
     */
    val fetchFlow = landingIdState
        .mapLatest { id ->
            mutableStatus.value = Status.LOADING
            try {
                currentId = id
                landingRepository.fetchComponents(id)
                mutableStatus.value = Status.SUCCESS
            } catch (throwable: Throwable) {
                // Rethrowing keeps a cancelled fetch from being reported as an error.
                if (throwable is CancellationException) throw throwable
                errorLiveData.value = throwable
                mutableStatus.value = Status.ERROR
            }
        }

    private val mutableStatus = MutableLiveData(Status.SUCCESS)

    /**
     * Status of the latest component fetch.
     */
    val status: LiveData<Status> = mutableStatus

    private val errorLiveData = MutableLiveData<Throwable>()
    val errorFlow =
        errorLiveData.asFlow().map { Event(it) }.mapNotNull { it.getContentIfNotHandled() }


    /**
     * The nested combines emit again whenever any of the four sources changes, but only after each
     * has emitted once. asLiveData collects only while observed.
     */
    val components = combine(
        combine(
            combine(
                landingIdState
                    .flatMapLatest { landingRepository.getComponents(it) }
                    .distinctUntilChanged(),
                videoAutoPlayRepository.videoAutoPlayFlow
            ) { components, videoAutoPlay ->
                components to videoAutoPlay
            },
            selectedSeasons
        ) { (components, videoAutoPlay), selectedSeasons ->
            Triple(components, videoAutoPlay, selectedSeasons)
        },
        textSizeRepository.textSizeFlow
    ) { (components, videoAutoPlay, selectedSeasons), textSize ->
        Four<List<Component>, VideoAutoPlay, Map<String, String>, TextSize>(components, videoAutoPlay, selectedSeasons, textSize)
    }.asLiveData()


    /**
     * A newer request cancels the previous load, so an earlier component may never receive SUCCESS
     * or ERROR.
     */
    val loadMoreProgramStatus = loadMoreRequests.flatMapLatest { (component, season) ->
        flow {
            emit(Status.LOADING to component)
            landingRepository.loadMoreProgramPlaylist(season)
            emit(Status.SUCCESS to component)
        }.catch {
            emit(Status.ERROR to component)
        }
    }

    /**
     * Suspends until some landing id has been resolved.
     */
    override suspend fun landingId(): String {
        return landingIdState.first()
    }
}
