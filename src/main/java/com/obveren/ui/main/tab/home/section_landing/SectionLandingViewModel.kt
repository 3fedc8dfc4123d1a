package com.obveren.ui.main.tab.home.section_landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.content.model.BrandedSectionInfiniteComponent
import com.obveren.content.model.Component
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.settings.repository.EditionRepository
import com.obveren.ui.main.tab.LandingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.settings.prefs.TextSizePreferences as TextSizeRepository
import app.settings.prefs.VideoAutoPlayPreferences as VideoAutoPlayRepository

/**
 * A [ViewModel] that handles branded infinite lists.
 *
 * @property landingRepository The [LandingRepository] used to fetch the layout
 * and paginated [Component]s of data.
 *
 * @property editionRepository The [EditionRepository] used to obtain edition code
 * for the layout.
 *
 * @property videoAutoPlayRepository The [VideoAutoPlayRepository] that manages the video auto-play
 * setting so that it can be updated on changes.
 *
 * @property textSizeRepository The [TextSizeRepository] that manages the user's choice of
 * text size setting so that it can be updated on changes.
 */
class SectionLandingViewModel(
    landingRepository: LandingRepository,
    private val editionRepository: EditionRepository,
    videoAutoPlayRepository: VideoAutoPlayRepository,
    textSizeRepository: TextSizeRepository
) : LandingViewModel(landingRepository) {
    /**
     * replay = 1 keeps the latest id, so status, components and landingId() still receive an id
     * emitted before they started collecting.
     */
    private val landingIdFlow = MutableSharedFlow<String>(replay = 1)
    /**
     * There is no replay, so components emitted while nothing collects are dropped.
     */
    private val infiniteComponentFlow = MutableSharedFlow<BrandedSectionInfiniteComponent>()

    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * A [LiveData] that contains any occurred error.
     */
    val errorEventLiveData = errorLiveData.map {
        Event(it)
    }

    /**
     * A [LiveData] that contains the [Status] of fetching layout
     * and paginated data.
     */
    val status = landingIdFlow.flatMapLatest {
        // A new id restarts this flow through flatMapLatest, cancelling any fetch still running
        // for the previous id.
        flow {
            emit(Status.LOADING) // First emit loading
            landingRepository.fetchComponents(it)
            emit(Status.SUCCESS) // Emit success status at the end
        }.catch { throwable ->
            errorLiveData.value = throwable
            emit(Status.ERROR) // Emit error status
        }
    }.shareIn(viewModelScope, SharingStarted.Lazily).asLiveData()

    /**
     * flatMapLatest cancels an unfinished page load when another component arrives. The page is
     * advanced before the request, so the offset already counts it: componentSize 10 and page 0
     * request 11.
     */
    private val loadInfiniteStatus = infiniteComponentFlow.flatMapLatest {
        flow {
            emit(Status.LOADING)
            page = page + 1
            // Fetch paginated data from the repository
            landingRepository.loadInfiniteList(
                it.component,
                it.componentSize + page,
                it.viewMode
            )
            emit(Status.SUCCESS)
        }.catch {
            emit(Status.ERROR)
        }
    }.asLiveData()

    /**
     * A [LiveData] that contains the triple of the components, text size, and video auto-play
     * setting.
     */
    val components =
        landingIdFlow.flatMapLatest { id ->
            landingRepository.getComponents(id)

        }.distinctUntilChanged().combine(
            videoAutoPlayRepository.videoAutoPlayFlow
                .combine(
                    textSizeRepository.textSizeFlow
                ) { videoAutoPlay, textSize ->
                    Pair(videoAutoPlay, textSize)
                }
        ) { components, videoAutoPlayAndTextSize ->
            Triple(
                components,
                videoAutoPlayAndTextSize.first,
                videoAutoPlayAndTextSize.second,
            )
        }.asLiveData()

    /**
     * Fetches the initial data from [editionRepository].
     */
    fun fetchData() {
        reset()
        viewModelScope.launch {
            val editionId = editionRepository.getSelectedEdition()
            // A null edition id is still emitted, as an empty string, so loading is attempted
            // either way.
            landingIdFlow.emit(editionId ?: "")
        }
    }

    /**
     * Sets the landing ID.
     */
    fun setLandingId(landingId: String) {
        reset()
        landingIdFlow.tryEmit(landingId)
    }

    /**
     * first suspends until an id is available, then returns the latest replayed one.
     */
    override suspend fun landingId() = landingIdFlow.first()
}
