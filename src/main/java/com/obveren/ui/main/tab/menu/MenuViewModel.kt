/*
 * Backs the menu tab with LiveData and flows built from the menu, trending-topic, landing and
 * config repositories. A landing id passed to fetchData reaches beritaBrandFlow, which, while
 * collected, refreshes trending topics and secondary menu items together and records the outcome
 * in statusSource and errorSource. Each SUCCESS status drives components to find a tv-schedule
 * menu entry and fetch its landing components, while errors reach errorEvents. fetchMainMenu
 * restarts the main menu stream that data, status and error read.
 */
package com.obveren.ui.main.tab.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.app_config.AppConfig
import com.obveren.content.repository.LandingRepository
import com.obveren.content.repository.MenuRepository
import com.obveren.content.repository.TrendingTopicsRepository
import com.obveren.model.Event
import com.obveren.model.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class MenuViewModel(
    menuRepository: MenuRepository,
    trendingTopicsRepository: TrendingTopicsRepository,
    private val appConfig: AppConfig,
    private val landingRepository: LandingRepository
) : ViewModel() {

    val trendingTopics = trendingTopicsRepository
        .getTrendingTopics()
        .distinctUntilChanged()
        .filterNotNull()
        .asLiveData()

    private val secondaryMenu = menuRepository
        .getSecondaryMenuItems()
        .filterNotNull()
        .asLiveData()

    /**
     * Replay of 1 lets a collector that subscribes after fetchData still receive the latest
     * landing id.
     */
    private val brandRequests = MutableSharedFlow<Int>(replay = 1)
    val beritaBrandFlow = brandRequests
        .onEach {

            statusSource.value = Status.LOADING

            try {
                // coroutineScope makes a failure in either fetch cancel the other and rethrow
                // here, so one catch covers both.
                coroutineScope {
                    awaitAll(
                        async { trendingTopicsRepository.fetchTrendingTopics() },
                        async { menuRepository.fetchSecondaryMenuItems(it) }
                    )
                }

                statusSource.value = Status.SUCCESS

            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stopping collection is not reported as an
                // error.
                throw e
            } catch (e: Throwable) {
                errorSource.value = e
                statusSource.value = Status.ERROR
            }
        }

    private val statusSource = MutableLiveData(Status.SUCCESS)
    /**
     * Only SUCCESS passes, and the initial SUCCESS lets this emit before any fetch. For a menu
     * whose second of three subMenus has attributesClass containing tv-schedule, the list of four
     * narrows to that entry; when several match, only the first is kept, the parent ahead of its
     * subMenus.
     */
    val components = statusSource.asFlow()
        .filter { status -> status == Status.SUCCESS }
        .flatMapLatest { menuRepository.getSecondaryMenuItems() }
        .flatMapConcat {
            // fetching tv shows menu
            it.asFlow()
        }
        .map { menu -> listOf(menu) + menu.subMenus }
        .map { menuList -> menuList.filter { it.attributesClass?.contains("tv-schedule") ?: false } }
        .map { filteredItems -> filteredItems.take(1) }
        .filter { it.isNotEmpty() }
        .flatMapConcat {
            it.asFlow()
        }
        .map {
            try {
                landingRepository.fetchComponents(it.id)
            } catch (e: Exception) {
                // a failed fetch emits Unit instead of the components
                Unit
            }
        }

    private val errorSource = MutableLiveData<Throwable>()
    /**
     * Each error is wrapped in an Event, and null results of getContentIfNotHandled are dropped.
     */
    val errorEvents = errorSource
        .map { Event(it) }
        .asFlow()
        .mapNotNull { it.getContentIfNotHandled() }

    /**
     * Suspends until appInfoFlow emits, then returns its first value.
     */
    suspend fun getAppInfo() = appConfig.appInfoFlow.first()

    private val mainMenuRequests = MutableSharedFlow<Unit>(1)

    /**
     * flatMapLatest drops the previous main menu subscription on each request, and shareIn with
     * replay 1 gives data, status and error one upstream plus the last state.
     */
    private val menuState = mainMenuRequests
        .flatMapLatest { menuRepository.getMainMenuItems() }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    fun fetchData(landingId: Int) {
        viewModelScope.launch {
            brandRequests.emit(landingId)
        }
    }

    fun fetchMainMenu()
    {
        viewModelScope.launch {
            mainMenuRequests.emit(Unit)
        }
    }

    val data = menuState
        .mapNotNull { it.data }
        .asLiveData()

    val status = menuState
        .map { it.status }
        .asLiveData()

    val error = menuState
        .mapNotNull { it.error }
        .asLiveData()
}
