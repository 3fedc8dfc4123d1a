/*
 * Loads the home screen in two stages: requestEdition fetches the edition and footer menus in
 * parallel, and each successful result calls requestFetch. Fetching combines the selected landing
 * id with fetch requests and emits LOADING, then SUCCESS or ERROR, after loading breaking news,
 * components and the secondary menu together. Errors reach errorMessages once each, through a
 * one-shot Event wrapper. From the first fetch request on, a ticker refreshes breaking news, but
 * only while onResume has run more recently than onPause.
 */
package com.obveren.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.res.TimeConstants
import com.obveren.app_config.AppConfig
import com.obveren.content.exception.BeritaEmptyLandingIdException
import com.obveren.content.repository.BreakingNewsRepository
import com.obveren.content.repository.LandingRepository
import com.obveren.content.repository.MenuRepository
import com.obveren.content.repository.PreBidRepository
import com.obveren.content.repository.SDKConfigRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.settings.repository.EditionRepository
import com.obveren.util.tickerFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import app.logging.Logger2
import org.threeten.bp.Clock

class HomeDataViewModel(
  private val clock: Clock,
  private val breakingNewsRepository: BreakingNewsRepository,
  private val landingRepository: LandingRepository,
  private val menuRepository: MenuRepository,
  private val editionRepository: EditionRepository,
  private val appConfig: AppConfig,
  private val prebidConfig: PreBidRepository,
  private val sdkConfigRepository: SDKConfigRepository
) : ViewModel(), DefaultLifecycleObserver {

  /**
   * Set only by the lifecycle callbacks, so the view model must observe a lifecycle for auto
   * refresh to do anything.
   */
  private var resumed = false
  private var currentLandingId: String? = null
  /**
   * A replay of 1 keeps the last request, so a collector that starts later still receives it.
   */
  private val editionRequests = MutableSharedFlow<Unit>(replay = 1)

  /**
   * flatMapLatest cancels an edition fetch that is still running when a new request arrives;
   * sharing lets editionSuccess and errors use one fetch.
   */
  private val editionFlow = editionRequests
    .flatMapLatest { flow { emit(getEditionResult()) } }
    .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

  /**
   * Because asLiveData collects only while observed, the follow-up requestFetch runs only while
   * this LiveData has an active observer.
   */
  val editionSuccess = editionFlow.filter { Resource.isSuccess(it) }
    .onEach { requestFetch() }
    .asLiveData()

  val errors = editionFlow.filter { Resource.isError(it) }
    .map { it.error }
    .asLiveData()

  private val fetchRequests = MutableSharedFlow<Unit>(replay = 1)

  private val landingIdFlow = editionRepository.getSelectedEditionStream()
    .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

  /**
   * combine emits only after both sources have emitted once; after that, a new selected edition
   * refetches without a new request, and each request refetches the same id.
   */
  private val fetchFlow = combine(
    landingIdFlow,
    fetchRequests
  ) { landingId, _ -> landingId }
    .flatMapLatest { code ->
      currentLandingId = code
      flow {
        emit(Status.LOADING)
        emit(getContentResult(code))
      }.catch { error ->
        handleError(error)
        emit(Status.ERROR)
      }
    }.shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

  val fetchResult = fetchFlow
  val secondaryMenu = menuRepository.getSecondaryMenuItems()
    .distinctUntilChanged()
    .asLiveData()

  private val errorEvent = MutableLiveData<Throwable>()
  /**
   * Each error is wrapped in an Event, so getContentIfNotHandled returns it only once and
   * mapNotNull drops repeats.
   */
  val errorMessages = errorEvent.map { Event(it) }
    .asFlow()
    .mapNotNull { it.getContentIfNotHandled() }

  /**
   * Every fetch request restarts the ticker.
   */
  private val autoRefresh = fetchRequests.flatMapLatest {
    tickerFlow(
      clock,
      TimeConstants.autoRefreshInterval(),
      TimeConstants.autoRefreshInterval()
    )
  }.onEach {
    if (resumed) {
      // A failure returns only from this lambda, so ticking continues.
      try {
        breakingNewsRepository.fetchBreakingNews()
      } catch (e: Exception) {
        // a failed background refresh is ignored
        return@onEach
      }
    }
  }

  init {
    autoRefresh.launchIn(viewModelScope)
  }

  override fun onPause(owner: LifecycleOwner) {
    resumed = false
  }

  override fun onResume(owner: LifecycleOwner) {
    resumed = true
  }

  /**
   * awaitAll throws if either fetch throws; otherwise the first error Resource is returned, else
   * success. The default edition below is set even when a menu result is an error.
   */
  private suspend fun getEditionResult() = coroutineScope {
    val editionDeferred = async { editionRepository.fetchEditionMenu() }
    val footerMenuDeferred = async { editionRepository.fetchFooterMenu() }
    val results = awaitAll(
      editionDeferred,
      footerMenuDeferred
    )

    val currentEdition = editionRepository.getSelectedEdition()
    // Prefers an edition whose isLocalEdition matches isSingaporeCountry, then the first one; an
    // empty list sets nothing.
    if (currentEdition.isNullOrEmpty()) {
      val localSelected = editionRepository.isSingaporeCountry()
      val editions = menuRepository.getEditionMenuEntities()
      val edition = editions.find { it.isLocalEdition == localSelected }
        ?: editions.firstOrNull()

      edition?.let { appConfig.setSelectedEdition(it.id, it.isLocalEdition) }
    }
    results.firstOrNull { Resource.isError(it) } ?: Resource.success(Unit)
  }

  private suspend fun getContentResult(landingId: String?): Status {
    // Thrown here, this ends in fetchFlow's catch and becomes ERROR.
    if (landingId.isNullOrEmpty()) throw BeritaEmptyLandingIdException()
    coroutineScope {
      awaitAll(
        async { breakingNewsRepository.fetchBreakingNews() },
        async { landingRepository.fetchComponents(landingId) },
        async {
          // A secondary menu failure is only logged, but a failure in either other fetch fails the
          // whole fetch.
          try {
            menuRepository.fetchSecondaryMenuItems(0)
          } catch (e: Throwable) {
            Logger2.tag("FetchFlow").log(e)
          }
        }
      )
    }
    return Status.SUCCESS
  }

  fun requestEdition() {
    editionRequests.tryEmit(Unit)
  }

  fun requestFetch() {
    fetchRequests.tryEmit(Unit)
  }

  /**
   * Only SUCCESS and TIMEOUT pass, and fetchFlow replays its last value. With timeoutMs 5000 and
   * success at 2000 ms, the observer receives SUCCESS and then TIMEOUT at 5000 ms.
   */
  fun awaitFetchResult(timeoutMs: Long): LiveData<Status> {
    val timeoutFlow = flow {
      delay(timeoutMs)
      emit(Status.TIMEOUT)
    }
    return merge(fetchFlow, timeoutFlow)
      .filter { it == Status.SUCCESS || it == Status.TIMEOUT }
      .asLiveData()
  }

  private fun handleError(error: Throwable) {
    // postValue allows calls from the flow's background thread.
    errorEvent.postValue(error)
  }

}
