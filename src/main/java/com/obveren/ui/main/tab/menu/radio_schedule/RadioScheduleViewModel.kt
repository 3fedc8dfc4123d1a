/*
 * Drives a radio schedule screen from a landing id pushed in through fetch. Each new id restarts
 * the initial load, a periodic background refresh and the schedule and component streams read from
 * LandingRepository, because flatMapLatest drops the work for the old id. landingIdFlow replays
 * its latest id, so collectors that start later still begin from it. The schedule is re-sent when
 * it changes, on each on-air tick and on each text size change. Refreshes run only between
 * onResume and onPause, so the view model must be registered as a lifecycle observer for them to
 * happen at all.
 */
package com.obveren.ui.main.tab.menu.radio_schedule

import kotlinx.coroutines.flow.map
import com.obveren.content.mapper.toRadioSchedule
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.res.TimeConstants
import app.settings.prefs.TextSizePreferences
import com.obveren.app_config.AppConfig
import com.obveren.content.model.RadioProgramme
import com.obveren.content.repository.LandingRepository
import com.obveren.model.AppInfo
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.util.minutesSince
import com.obveren.util.tickerFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.threeten.bp.Clock
import org.threeten.bp.DayOfWeek

class RadioScheduleViewModel(
    landingRepo: LandingRepository,
    clock: Clock,
    private val appConfig: AppConfig,
    textSizeRepository: TextSizePreferences
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Set by onResume and onPause and read on each auto-refresh tick. It starts as false, so no
     * refresh fetch runs before the first onResume.
     */
    private var resumed = false

    private val landingIdFlow =
        MutableSharedFlow<String>(replay = 1)

    private val radioStationIdData = MutableLiveData<String?>(null)
    val radioStationId: LiveData<String?>
        get() = radioStationIdData

    /**
     * For each landing id, a ticker runs at the refresh interval and each tick calls
     * fetchComponents while resumed. Errors are caught inside onEach so that one failed fetch does
     * not end the ticker stream.
     */
    private val autoRefreshFlow = landingIdFlow
        .flatMapLatest { landingId ->
            tickerFlow(
                clock,
                TimeConstants.refreshInterval(),
                minutesSince(clock.instant())
            ).onEach {
                if (resumed) {
                    try {
                        landingRepo.fetchComponents(landingId)
                    } catch (error: Throwable) {
                        // Refresh errors are ignored.
                    }
                }
            }
        }

    /**
     * Makes one load per landing id: Loading, then Success after the fetch returns, or Error
     * carrying the thrown error. It runs only while the LiveData has an active observer.
     */
    val landingStatus = landingIdFlow
        .flatMapLatest { landingId ->
            flow {
                try {
                    emit(Resource.loading(null))
                    landingRepo.fetchComponents(landingId)
                    emit(Resource.success(Unit))
                } catch (error: Throwable) {
                    error.printStackTrace()
                    emit(Resource.error(error, null))
                }
            }
        }
        .asLiveData()

    /**
     * replay = 1 keeps the last requested page, so an observer that attaches after
     * showPageByDayOfWeek or changePage still receives it.
     */
    private val pageFlow = MutableSharedFlow<Int>(replay = 1)
    val pageIndex = pageFlow.asLiveData()

    /**
     * onStart emits the current instant so the combine in radioSchedule has a value at once
     * instead of waiting for the first tick.
     */
    private val updateOnAirFlow =
        tickerFlow(clock, TimeConstants.onAirInterval(), minutesSince(clock.instant()))
            .onStart { emit(clock.instant()) }

    val radioSchedule =
        landingIdFlow
            .flatMapLatest { landingId ->
                landingRepo.getRadioSchedule(landingId)
            }
            // The schedule row of the landing's radio schedule component; none gives null.
            .map { resource ->
                (resource.data as? ComponentWithDetailsEntity)?.let {
                    it.radioScheduleEntity?.toRadioSchedule(it.componentEntity.radioStation)
                }
            }
            .combine(updateOnAirFlow) { schedule, instant ->
                Pair(schedule, instant)
            }
            .combine(textSizeRepository.textSizeFlow) { (schedule, instant), textSize ->
                Triple(schedule, instant, textSize)
            }
            .distinctUntilChanged()
            .asLiveData()

    val components =
        landingIdFlow
            .flatMapLatest { landingId ->
                landingRepo.getComponents(landingId)
            }
            .distinctUntilChanged()
            .asLiveData()

    private val programmeSelection = MutableLiveData<RadioProgramme>()
    val programmeEvents = programmeSelection.map(this::toEvent)

    private fun toEvent(programme: RadioProgramme) =
        Event(programme)

    /**
     * Launched in viewModelScope, so the auto-refresh ticker keeps running whether or not anything
     * observes the LiveData, and stops when the view model is cleared.
     */
    init {
        autoRefreshFlow.launchIn(viewModelScope)
        updateOnAirFlow.launchIn(viewModelScope)
    }

    fun showPageByDayOfWeek(dayOfWeek: DayOfWeek) {
        viewModelScope.launch {
            // The page index is the enum ordinal, so page order follows ScheduleByDayPage's
            // declaration order. For example, SUNDAY gives ScheduleByDayPage.SUNDAY.ordinal.
            val pageIndex: Int = when (dayOfWeek) {
                DayOfWeek.MONDAY -> ScheduleByDayPage.MONDAY.ordinal
                DayOfWeek.TUESDAY -> ScheduleByDayPage.TUESDAY.ordinal
                DayOfWeek.WEDNESDAY -> ScheduleByDayPage.WEDNESDAY.ordinal
                DayOfWeek.THURSDAY -> ScheduleByDayPage.THURSDAY.ordinal
                DayOfWeek.FRIDAY -> ScheduleByDayPage.FRIDAY.ordinal
                DayOfWeek.SATURDAY -> ScheduleByDayPage.SATURDAY.ordinal
                DayOfWeek.SUNDAY -> ScheduleByDayPage.SUNDAY.ordinal
            }

            pageFlow.emit(pageIndex)
        }
    }

    fun changePage(index: Int) {
        viewModelScope.launch { pageFlow.emit(index) }
    }

    fun fetch(landingId: String) {
        // Emitting the same id again is not filtered out. It restarts every flatMapLatest chain,
        // including a fresh Loading and fetch in landingStatus.
        viewModelScope.launch { landingIdFlow.emit(landingId) }
    }

    /**
     * Suspends until appInfoFlow emits, then returns its first value.
     */
    suspend fun getAppInfo(): AppInfo =
            appConfig.appInfoFlow.first()


    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }

    fun getRadioStationId(stationName: String) {
        viewModelScope.launch {
            // The lookup is keyed by the raw stationName. An unknown key gives null, and radioStationId
            // keeps its previous value.
            val stationId = mapOf(
                "warna942" to getAppInfo().warna942LandingId,
                "ria897" to getAppInfo().ria897LandingId,
            )[stationName]

            if (stationId != null) {
                radioStationIdData.value = stationId
            }
        }
    }

    /**
     * LiveData.map runs again on every value set, so each selection, even of the same programme,
     * sends a new Event through programmeEvents.
     */
    fun selectProgramme(programme: RadioProgramme) {
        programmeSelection.value = programme
    }
}
