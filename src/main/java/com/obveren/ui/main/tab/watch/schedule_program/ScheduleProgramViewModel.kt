/*
 * Turns a landing id and program file into a schedule screen: fetchData pushes a request into
 * fetchRequests, which drives a status flow that loads the schedule, a ticker that refetches it,
 * and a programmes flow that groups the stored schedule by date. dates and selectedProgrammes
 * derive the date strip and the chosen day's programs from programmes, and both read or write
 * currentDate. resumed starts false and only onResume sets it, so the view model must be
 * registered as a lifecycle observer for periodic refetching to happen. fetchData sets
 * fullScheduleLoaded, status sets programFile, and the ticker reads both.
 */
package com.obveren.ui.main.tab.watch.schedule_program

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.res.TimeConstants
import app.schedule.items.DateItem
import com.obveren.content.db.entity.ComponentWithDetailsEntity
import com.obveren.content.mapper.toProgram
import com.obveren.content.model.Program
import com.obveren.content.model.ScheduleProgramComponent
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Status
import com.obveren.util.tickerFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.threeten.bp.Clock

class ScheduleProgramViewModel(
    private val clock: Clock,
    private val landingRepository: LandingRepository
) : ViewModel(), DefaultLifecycleObserver {

    private var resumed = false

    private var fullScheduleLoaded = false

    private var programFile: String? = null

    /**
     * A replay of one lets a request emitted before any LiveData is observed reach collectors that
     * subscribe later; flatMapLatest downstream drops work for an older request when a newer one
     * arrives.
     */
    private val fetchRequests = MutableSharedFlow<Pair<String, String>>(1)

    /**
     * Last selected or defaulted date, written by selectedProgrammes and dates and read by dates
     * to mark the matching item.
     */
    private var currentDate = ""

    private val dateSelections = MutableStateFlow("")

    // Periodically refetches the schedule while the screen is resumed
    private val refreshFlow = fetchRequests.flatMapLatest { request ->
        tickerFlow(clock, TimeConstants.tickInterval(), TimeConstants.tickInterval())
            .onEach {
                // While paused, the ticker keeps running but each tick does nothing.
                if (resumed) {
                    try {
                        // In full-schedule mode the file comes from the status flow's component
                        // lookup; until that lookup succeeds, programFile is null and ticks fetch
                        // nothing.
                        if (fullScheduleLoaded) {
                            programFile?.let { landingRepository.fetchFullScheduleProgram(request.first, it) }
                        } else {
                            landingRepository.fetchFullScheduleProgram(request.first, request.second)
                        }
                    } catch (_: Exception) {}
                }
            }
    }

    /**
     * Example: programs dated A, A, B plus one undated become [(A, [p1, p2]), (B, [p3])]; groupBy
     * keeps first-seen date order and only the first seven dates are kept.
     */
    private val programmes = fetchRequests
        .flatMapLatest { landingRepository.getFullScheduleProgram(it.first) }
        .map { schedule -> (schedule.data as? ComponentWithDetailsEntity)?.sortedProgrammes.orEmpty().map { it.toProgram() } }
        .map { programs ->
            programs
                .filter { it.scheduleDate.isNullOrEmpty().not() }
                .groupBy { it.scheduleDate!! }
                .run { keys.toList().take(7).map { Pair(it, this[it] ?: emptyList()) } }
                .filter { it.second.isNotEmpty() }
        }
        .distinctUntilChanged()

    val dates = programmes
        .map { programmes ->
            programmes
                .filter { it.first.isNotEmpty() }
                .map { DateItem(it.first, false) }
                .let {
                    // A re-emission keeps the earlier date selected; if that date is gone, no item
                    // is selected.
                    if (currentDate.isNotEmpty()) {
                        it.firstOrNull { item -> item.scheduleDate == currentDate }?.isSelected = true
                    } else {
                        // On the first load, the first date is selected and remembered.
                        val item = it.firstOrNull()
                        if (item != null) {
                            currentDate = item.scheduleDate
                            item.isSelected = true
                        }
                    }
                    it
                }
        }
        .asLiveData()

    val selectedProgrammes = programmes
        .combine(dateSelections) { programmes, date -> Pair(date, programmes) }
        .map { (date, programmes) ->
            val allPrograms = mutableListOf<Program>()
            val firstDate = programmes.firstOrNull()?.first.orEmpty()
            // An empty selection falls back to the first date.
            val selectedCard = programmes.firstOrNull { it.first == date.ifEmpty { firstDate } }
            if (selectedCard != null) {
                currentDate = date.ifEmpty { firstDate }
                allPrograms.addAll(selectedCard.second)
            }
            // The flag is true when the shown day is the first date: date "" gives true, while a
            // date missing from the list gives an empty program list and false.
            Pair(allPrograms, firstDate == date.ifEmpty { firstDate })
        }
        .distinctUntilChanged()
        .asLiveData()

    val status = fetchRequests
        .asSharedFlow()
        .flatMapLatest { request ->
            flow<Status> {
                emit(Status.LOADING)
                // In this mode the request's program file is ignored, and SUCCESS is emitted both
                // before and after the lookup and fetch.
                if (fullScheduleLoaded) {
                    emit(Status.SUCCESS)
                    programFile = landingRepository.getComponents(request.first)
                        .filterIsInstance<ScheduleProgramComponent>()
                        .firstOrNull()
                        ?.programFile
                    programFile?.let { landingRepository.fetchFullScheduleProgram(request.first, it) }
                } else {
                    landingRepository.fetchFullScheduleProgram(request.first, request.second)
                }
                emit(Status.SUCCESS)
            }.catch {
               // An exception from the lookup or fetch ends this request's flow with ERROR; a
               // later fetchData starts a fresh flow.
               emit(Status.ERROR)
            }
        }.asLiveData()

    init {
        // The ticker runs for the view model's lifetime whether or not anything observes its
        // LiveData.
        refreshFlow.launchIn(viewModelScope)
    }

    fun fetchData(landingId: String, programFile : String, fullScheduleLoaded: Boolean) {
        // Set before the emit so that status and the ticker both see this request's mode.
        this.fullScheduleLoaded = fullScheduleLoaded
        viewModelScope.launch {
            fetchRequests.emit(Pair(landingId, programFile))
        }
    }

    /**
     * dateSelections is a StateFlow, so picking the already selected date again emits nothing new.
     */
    fun selectDate(date: String) {
        viewModelScope.launch {
            dateSelections.emit(date)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }
}
