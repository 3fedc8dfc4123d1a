/*
 * Drives the listen landing screen, and nothing loads until fetchData pushes an id. Landing
 * resolves that id, or the user's selected edition when it is empty. Status fetches components for
 * each resolved id and reports loading, success or error as one-shot events. UiState pairs the
 * stored components, updated on each clock tick, with the user's text size.
 */
package com.obveren.ui.main.tab.menu.listen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.res.TimeConstants
import app.settings.prefs.TextSizePreferences
import com.obveren.app_config.AppConfig
import com.obveren.content.model.HeroRadioComponent
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.settings.repository.EditionRepository
import com.obveren.util.minutesSince
import com.obveren.util.tickerFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.threeten.bp.Clock

class ListenLandingViewModel(
    landingRepo: LandingRepository,
    editionRepo: EditionRepository,
    clock: Clock,
    private val appConfig: AppConfig,
    textSizeRepository: TextSizePreferences
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Replays the last request to landing and events, which are both started eagerly; an empty
     * string means the selected edition should be used.
     */
    private val fetchRequests = MutableSharedFlow<String?>(replay = 1)

    /**
     * The immediate first emission lets combine in uiState produce output without waiting one
     * ticker interval.
     */
    private val ticker = tickerFlow(clock, TimeConstants.tickerInterval(), clock.instant().minutesSince())
            .onStart { emit(clock.instant()) }

    /**
     * Equal consecutive ids are dropped, so requesting the same edition again neither refetches
     * nor reloads components.
     */
    private val landing = fetchRequests.flatMapLatest { id ->
        if (id.isNullOrEmpty()) editionRepo.getSelectedEditionStream().filterNotNull() else flowOf(id)
    }
            .distinctUntilChanged()
            .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    // Fires when the user has no edition set
    val events = fetchRequests
        .flatMapLatest {
            editionRepo.getSelectedEditionStream()
        }
        .filter { it == null }
        .map { Event(Unit) }
        .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)
        .asLiveData()

    /**
     * A new id cancels the running fetch, and a thrown error becomes an error Resource without
     * ending the stream; with replay 0, observers that attach later miss earlier states.
     */
    val status = landing
            .flatMapLatest { id -> flow { emit(Resource.loading(null)); landingRepo.fetchComponents(id); emit(Resource.success(Unit)) }.catch { emit(Resource.error(it, null)) } }
            .map { Event(it) }
            .shareIn(viewModelScope, started = SharingStarted.Lazily, replay = 0)
            .asLiveData()

    val uiState = combine(landing.flatMapLatest { landingRepo.getComponents(it) }.combine(ticker) {
        listOfComponents, now -> listOfComponents.forEach {
            // Sets the tick time on each HeroRadioComponent in place, so the same list is emitted
            // again on every tick.
            if (it is HeroRadioComponent) it.now = now
        }
        listOfComponents },
            textSizeRepository.textSizeFlow
    ) { listOfComponents, userTextSize -> Pair(listOfComponents, userTextSize) }.asLiveData()

    fun fetchData(id: String?) {
        viewModelScope.launch { fetchRequests.emit(if (id.isNullOrEmpty()) "" else id) }
    }
}
