/*
 * Drives a programme landing screen, where fetch(id) pushes an id into a replayed shared flow that
 * feeds both the landing fetch and the component list, each switched with flatMapLatest so a new
 * id cancels work for the old one. The component list is combined with text size, autoplay and the
 * per-component selected seasons. Follow and unfollow requests share one boolean flow, split into
 * two result streams that each act on the latest programme given to setProgrammeInfo. The shown
 * follow status merges a fetched status with successful follow or unfollow results.
 */
package com.obveren.ui.main.tab.watch.program_landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.model.Component
import com.obveren.content.model.ComponentProgramme
import com.obveren.content.model.Season
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Event
import com.obveren.ui.main.tab.LandingViewModel
import app.settings.prefs.TextSizePreferences
import app.settings.prefs.VideoAutoPlayPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import result.isAuthenticated

class WatchProgramLandingViewModel(
    landingRepository: LandingRepository,
    textSizeRepository: TextSizePreferences,
    authenticationRepository: AuthenticationRepository,
    private val userInfoRepository: UserInfoRepository,
    videoAutoPlayRepository: VideoAutoPlayPreferences,
) : LandingViewModel(landingRepository) {

    /**
     * Only stored and read through setReady and isReady; none of the flows read it.
     */
    private var ready = false

    /**
     * Replay of one lets late collectors, and landingId(), see the latest id; until fetch has
     * emitted, landingId() suspends.
     */
    private val landingIds = MutableSharedFlow<String>(replay = 1)
    /**
     * Without replay, a request emitted while loadMore has no collector is dropped.
     */
    private val loadMoreFlow = MutableSharedFlow<Pair<Component, Season>>()
    /**
     * Maps component id to selected season id.
     */
    private val selectedSeason = MutableStateFlow<Map<String, String>>(emptyMap())

    /**
     * A failure is posted to error and ends only that id's inner flow, so a later fetch still
     * works.
     */
    private val landingFlow =
        landingIds.asSharedFlow().flatMapLatest { id ->
            flow(FetchComponentsBlock(landingRepository, id)::invoke).catch { error.postValue(it) }
        }

    val landing = landingFlow.asLiveData()

    private val error = MutableLiveData<Throwable>()
    val errorEvents = error.map { Event(it) }

    /**
     * Emits ((components, textSize, autoPlay), seasons); distinctUntilChanged skips repeated equal
     * component lists, but a change in any of the other three sources still re-emits.
     */
    val components =
        landingIds
            .flatMapLatest {
                landingRepository
                    .getComponents(it)
            }
            .distinctUntilChanged()
            .combine(textSizeRepository.textSizeFlow) { landing, textSize ->
                landing to textSize
            }
            .combine(videoAutoPlayRepository.videoAutoPlayFlow) { pair, videoAutoPlay ->
                Triple(pair.first, pair.second, videoAutoPlay)
            }
            .combine(selectedSeason) { triple, seasons ->
                triple to seasons
            }
            .asLiveData()

    /**
     * A new request cancels any load still running, even for another component.
     */
    val loadMore =
        loadMoreFlow
            .flatMapLatest { (component, season) ->
                flow(LoadMoreProgramStatusBlock(component, landingRepository, season)::invoke)
                    .catch { emitLoadMoreError(component, it) }
            }
            .asLiveData()

    private val programmeLiveData = MutableSharedFlow<ComponentProgramme>(replay = 1)
    /**
     * distinctUntilChanged keeps a re-sent equal programme from retriggering the status fetch.
     */
    private val programmeData = WatchProgramLandingMapNotNull1(programmeLiveData).distinctUntilChanged()

    private val followFlow = MutableSharedFlow<Boolean>()
    /**
     * combine below needs one value from every source, so no status appears until
     * refreshFollowTopics, setProgrammeInfo and the auth flow have each emitted at least once.
     */
    private val refreshFollowFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Shared eagerly without replay, so requests run with no observer but a result emitted before
     * observation is not replayed; mapLatest cancels a pending add when another arrives.
     */
    private val _addFollowResultFlow =
        followFlow
            .filter { it }
            .mapLatest {
                // Suspends until a programme has been set.
                val followItem = programmeData.first()
                // Counts as success only when data is exactly true; null or false both give false.
                userInfoRepository.addFollowedVideo(followItem).data == true
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    val addFollowLiveData =
        _addFollowResultFlow.asLiveData().map { value ->
            Event(value)
        }

    private val _removeFollowResultFlow =
        followFlow
            .filter { !it }
            .mapLatest {
                val followItem = programmeData.first()
                userInfoRepository.removeFollowedVideo(followItem).data == true
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    val removeFollowLiveData =
        _removeFollowResultFlow
            .asLiveData()
            .map { value ->
                Event(value)
            }

    /**
     * Recomputed on each refresh, programme change or auth change; a logged-out user yields false
     * without a network call.
     */
    private val _followStatusFlow =
        combine(
            refreshFollowFlow,
            programmeData,
            authenticationRepository.authStateFlow.map { isAuthenticated(it) },
        ) { _, followItem, loggedIn -> followItem to loggedIn }
            .flatMapLatest { (followItem, loggedIn) ->
                if (loggedIn) userInfoRepository.fetchFollowedVideos().map { res -> res.data?.any { it.uuid == followItem.uuid } == true } else flowOf(false)
            }
            .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Fetched status, overridden by successful follow (true) or unfollow (false) results
    private val followStateFlow =
        merge(
            _followStatusFlow,
            _addFollowResultFlow.filter { it }.map { true },
            _removeFollowResultFlow.filter { it }.map { false },
        ).shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val followStatusLiveData = followStateFlow.asLiveData()

    fun setProgrammeInfo(programme: ComponentProgramme) {
        viewModelScope.launch {
            programmeLiveData.emit(programme)
        }
    }

    fun fetch(id: String) {
        viewModelScope.launch {
            // Runs before the id is emitted, so it completes before collectors see the new id.
            reset()
            landingIds.emit(id)
        }
    }

    fun loadMore(
        component: Component,
        season: Season,
    ) {
        viewModelScope.launch {
            loadMoreFlow.emit(component to season)
        }
    }

    fun addFollowedTopic() {
        viewModelScope.launch {
            followFlow.emit(true)
        }
    }

    fun removeFollowedTopic() {
        viewModelScope.launch {
            followFlow.emit(false)
        }
    }

    fun refreshFollowTopics() {
        viewModelScope.launch {
            refreshFollowFlow.emit(Unit)
        }
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isReady(): Boolean = ready

    fun setSelectedSeason(
        component: Component,
        season: Season,
    ) {
        viewModelScope.launch {
            // Adds or replaces this component's entry, keeping the seasons of other components.
            selectedSeason.value = selectedSeason.value + (component.id to season.seasonId)
        }
    }

    override suspend fun landingId(): String = landingIds.first()
}
