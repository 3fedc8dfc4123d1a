/*
 * Holds landing-screen state: scroll positions keyed by component id, boolean flags keyed by int,
 * and a page counter for loading more. loadMoreStory pushes a component into a shared flow.
 * flatMapLatest turns each component into LOADING followed by SUCCESS or ERROR, calling the
 * repository with the landingId token and the current page. reset clears positions and returns
 * page to 2.
 */
package com.obveren.ui.main.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.model.Component
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Status
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class LandingViewModel(
    landingRepository: LandingRepository
) : ViewModel() {

    private val componentPositions: MutableMap<String, Int> = mutableMapOf()

    private var flagsById: HashMap<Int, Boolean> = hashMapOf()

    /**
     * Starts at 2 and rises after each run that does not throw.
     */
    var page: Int = 2

    var loadingMore: Boolean = false

    private val loadMoreFlow = MutableSharedFlow<Component>()
    /**
     * A new component cancels any load still in flight.
     */
    val statusLiveData = loadMoreFlow.flatMapLatest {
        flow<Status> {
            emit(Status.LOADING)
            landingId()?.let { nextToken ->
                landingRepository.loadMore(nextToken, it, page)
            }
            // Advances even when landingId is null and no request was made.
            page++
            emit(Status.SUCCESS)
        }.catch {
            // A thrown load leaves page unchanged.
            emit(Status.ERROR)
        }
    }.asLiveData()

    fun setComponentPosition(componentId: String, position: Int) {
        componentPositions[componentId] = position
    }

    fun getComponentPosition(componentId: String): Int {
        return componentPositions[componentId] ?: 0
    }

    fun setFlag(id: Int, flag: Boolean) {
        flagsById[id] = flag
    }

    fun isFlagSet(id: Int): Boolean {
        return flagsById[id] ?: false
    }

    fun loadMoreStory(component: Component) {
        viewModelScope.launch {
            // The shared flow has no replay, so an emit with no collector, meaning statusLiveData
            // is unobserved, is dropped.
            if(statusLiveData.value != Status.LOADING) {
                loadMoreFlow.emit(component)
            }
        }
    }

    // Token passed to the repository when loading more; null skips the request
    abstract suspend fun landingId(): String?

    fun clearPositions() {
        componentPositions.clear()
    }

    open fun reset() {
        clearPositions()
        // Matches the starting value of page.
        page = 2
    }

}
