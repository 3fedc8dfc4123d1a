/*
 * Drives the home tab from the selected edition: it streams that edition's landing components
 * paired with the text size, and shows breaking news chosen afresh on each clock tick. A refresh
 * signal, combined with the latest landing id, cancels any running fetch and starts parallel
 * fetches of breaking news, landing components and the main menu, reporting a loading status and
 * errors. A separate ticker, started in init, refetches live-event key points for the first
 * primary top story, but only while the observed lifecycle is resumed. fetchFlow is cold, so
 * refreshes do nothing until something collects it.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.app_config.AppConfig
import com.obveren.content.model.BreakingNews
import com.obveren.content.model.PrimaryTopStories
import com.obveren.content.repository.BreakingNewsRepository
import com.obveren.content.repository.LandingRepository
import com.obveren.content.repository.LiveEventRepository
import com.obveren.content.repository.MenuRepository
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.settings.repository.EditionRepository
import com.obveren.ui.main.tab.LandingViewModel
import com.obveren.util.minutesSince
import com.obveren.util.tickerFlow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import org.threeten.bp.Clock
import app.settings.prefs.TextSizePreferences
import app.res.TimeConstants
import timber.log.Timber

@FlowPreview
@ExperimentalCoroutinesApi
open class HomeViewModel(
    private val clock: Clock,
    private val breakingNewsRepository: BreakingNewsRepository,
    val landingRepository: LandingRepository,
    editionRepository: EditionRepository,
    private val liveEventRepository: LiveEventRepository,
    private val menuRepository: MenuRepository,
    private val appConfig: AppConfig,
    textSizeRepository: TextSizePreferences
) : LandingViewModel(landingRepository), DefaultLifecycleObserver {

    /**
     * Changed only by onResume and onPause, so it stays false and live-event fetches are skipped
     * until this object observes a lifecycle.
     */
    private var resumed = false

    /**
     * Holds the latest fetch so that a new landing id or refresh cancels the previous one before
     * starting another.
     */
    private var fetchJob: Job? = null

    /**
     * With replay = 1 the last refresh signal is kept, so a collector that starts fetchFlow later
     * still sees it.
     */
    private val refreshChannel = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Only changes of this value matter: each increment restarts the live-event chain.
     */
    private val liveEventTrigger = MutableStateFlow(0)

    // Emits the current instant right away, then on every tick.
    private val tickerFlow = tickerFlow(
        clock, TimeConstants.tickerInterval(),
        minutesSince(clock.instant())
    ).onStart { emit(clock.instant()) }


    /**
     * Each tick switches to a breaking-news query for that instant and drops the previous query.
     */
    val tickerLiveData =
        tickerFlow.flatMapLatest { instant ->
            breakingNewsRepository.getBreakingNews(instant)
        }.distinctUntilChanged().asLiveData()

    /**
     * Started eagerly with replay 1, so landingId() and late collectors get the current edition at
     * once.
     */
    private val landingIdFlow = editionRepository.getSelectedEditionStream()
        .filterNotNull()
        .distinctUntilChanged()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )

    private val componentsFlow = landingIdFlow
        .flatMapLatest { landingRepository.getComponents(it) }
        .distinctUntilChanged()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )
    private val loadingStatus = MutableLiveData(Status.TIMEOUT)
    val loadingStatusLiveData: LiveData<Status> = loadingStatus

    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * mapNotNull drops events whose contentIfNotHandled is null.
     */
    val breakingNewsFlow = errorLiveData.map {
        Event(it)
    }.asFlow().mapNotNull { it.contentIfNotHandled }

    /**
     * Uses the id of the first story in the first PrimaryTopStories component, and emits nothing
     * when there is no such story.
     */
    private val topStoryIdFlow = componentsFlow.mapNotNull { components ->
        components.filterIsInstance<PrimaryTopStories>().firstOrNull()?.stories?.firstOrNull()?.id
    }.distinctUntilChanged()

    /**
     * A new trigger value or top story id starts a new ticker and cancels the old one, so only the
     * current top story is polled.
     */
    private val fetchLiveEventFlow = liveEventTrigger.flatMapLatest {
        topStoryIdFlow
    }.flatMapLatest { topStoryId ->
        tickerFlow(clock, TimeConstants.tickerInterval()).onEach {
            fetchLiveEventsIgnoreError(topStoryId)
        }
    }

    /**
     * Because refreshChannel has no initial value, no fetch runs before the first refresh(). After
     * that, an edition change fetches again by reusing the replayed signal.
     */
    val fetchFlow = landingIdFlow
        .combine(refreshChannel) { id, _ -> id }
        .onEach { landingId ->
            val handler = CoroutineExceptionHandler { _, throwable ->
                errorLiveData.value = throwable
                loadingStatus.value = Status.ERROR
            }

            fetchJob?.cancel()
            fetchJob = viewModelScope.launch(handler) {
                loadingStatus.value = Status.LOADING
                val breakingNews = async { breakingNewsRepository.fetchBreakingNews() }
                val landing = async { landingRepository.fetchComponents(landingId) }
                val mainMenu = async {
                    runCatching { menuRepository.fetchMainMenuItems(0) }.onFailure {
                        Timber.tag("FetchFlow").d(it)
                    }
                }
                // awaitAll throws the first failure, so SUCCESS is set only when both unguarded
                // fetches succeed.
                awaitAll(breakingNews, landing, mainMenu)
                loadingStatus.value = Status.SUCCESS
            }
        }

    val components = componentsFlow
        .combine(textSizeRepository.textSizeFlow) { components, textSize ->
            components to textSize
        }.asLiveData()

    init {
        fetchLiveEventFlow.launchIn(viewModelScope)
    }

    fun dismiss(news: BreakingNews) {
        viewModelScope.launch {
            breakingNewsRepository.updateLastClose(news.id, clock.instant())
        }
    }

    /**
     * Suspends until the first edition id arrives.
     */
    override suspend fun landingId(): String = landingIdFlow.first()

    fun refresh() {
        reset()
        // reset() runs before the signal, so the new fetch starts from the reset state.
        refreshChannel.tryEmit(Unit)
    }

    fun refreshLiveEvents() {
        liveEventTrigger.value++
    }

    private suspend fun fetchLiveEventsIgnoreError(storyId: String) {
        if (resumed) {
            try {
                // Errors are swallowed so one failed fetch does not end the polling ticker.
                liveEventRepository.fetchKeyPoints(storyId, 6)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each call returns a new LiveData that fetches once when it becomes active.
     */
    fun getOutbrainDetails(url: String, isTabEnabled: Boolean) = liveData {
        val result = landingRepository.fetchOutBrains(
            url, isTabEnabled
        )
        emit(result)
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }
}
