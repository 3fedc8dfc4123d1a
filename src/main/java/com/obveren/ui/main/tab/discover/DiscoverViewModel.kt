/*
 * DiscoverViewModel turns a query into a landing id, streams that landing's components paired with
 * the current text size, and refreshes them from the repository. It reports progress through a
 * status LiveData and errors as messages. fetch() drives everything by emitting into queryFlow.
 * landingIdFlow is shared eagerly, so the component stream, componentFetchFlow and landingId() all
 * read the same latest id. nextArticle() cycles through the articles of the first Surprise Me
 * component.
 */
package com.obveren.ui.main.tab.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.content.model.RelatedArticle
import com.obveren.content.model.SurpriseMeComponent
import com.obveren.content.repository.LandingRepository
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.settings.repository.EditionRepository
import com.obveren.ui.main.tab.LandingViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.settings.prefs.TextSizePreferences

class DiscoverViewModel(
    private val landingRepository: LandingRepository,
    private val editionRepository: EditionRepository,
    textSizeRepository: TextSizePreferences
) : LandingViewModel(landingRepository) {
    /**
     * Keeps the latest query so any chain that subscribes later still starts from it.
     */
    private val queryFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * A non-empty query is used directly as the landing id, and an empty one falls back to the
     * discover landing id. Null ids are dropped, and the latest id is replayed to late collectors.
     */
    private val landingIdFlow = queryFlow.flatMapLatest { query ->
        if (query.isNotEmpty()) {
            flowOf(query)
        } else {
            editionRepository.getDiscoverLandingIdStream()
        }
    }.filterNotNull().shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Emits an event whenever no edition id is available
    val queryLiveData = queryFlow.flatMapLatest {
        editionRepository.getSelectedEditionStream()
    }.filter { it == null }.map {
        Event(Unit)
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()

    /**
     * Starts at SUCCESS, so nothing shows as loading before the first fetch.
     */
    private val fetchStatus = MutableLiveData(Status.SUCCESS)
    fun statusLiveData(): LiveData<Status> = fetchStatus
    private val errorLiveData = MutableLiveData<Throwable>()

    /**
     * mapNotNull drops any Event whose contentIfNotHandled is null.
     */
    val messages = errorLiveData.asFlow()
        .map { Event(it) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        .mapNotNull { it.contentIfNotHandled }

    /**
     * Switching the landing id cancels the previous component stream. distinctUntilChanged drops a
     * pair equal to the one before it.
     */
    val componentsLiveData = landingIdFlow
        .flatMapLatest { landingRepository.getComponents(it) }
        .combine(textSizeRepository.textSizeFlow) { components, textSize -> components to textSize }
        .distinctUntilChanged()
        .asLiveData()
    var stickyState: DiscoverFragment.DiscoverScrollListener.SurpriseMeStickyState? = null
    /**
     * Index of the next Surprise Me article to return. fetch() sets it back to 0.
     */
    private var articleIndex = 0

    /**
     * This flow does not run by itself, so a fetch happens only while something collects it. Each
     * id sets LOADING, then SUCCESS or ERROR. Cancellation is rethrown so it is not reported as an
     * error.
     */
    val componentFetchFlow = landingIdFlow
        .onEach {
            fetchStatus.value = Status.LOADING

            try {
                landingRepository.fetchComponents(it)

                fetchStatus.value = Status.SUCCESS
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                errorLiveData.value = t
                fetchStatus.value = Status.ERROR
            }
        }

    fun fetch(query: String?) {
        viewModelScope.launch {
            articleIndex = 0
            // A null query becomes empty, which selects the discover landing id.
            queryFlow.emit(query.orEmpty())
            reset()
        }
    }

    fun nextArticle(): RelatedArticle? {
        // Returns null if the LiveData holds no value yet or if there is no SurpriseMeComponent.
        val components = componentsLiveData.value?.first
        val articles = components?.filterIsInstance<SurpriseMeComponent>()
            ?.firstOrNull()
            ?.articles
            ?.map { it }
            ?: return null

        // With 3 articles, the calls return indices 0, 1 and 2; then an index of 3 is greater than
        // lastIndex 2, so it wraps to 0. With an empty list, lastIndex is -1, so the index resets
        // and getOrNull returns null.
        if (articleIndex > articles.lastIndex) {
            articleIndex = 0
        }

        return articles.getOrNull(articleIndex++)
    }

    fun hasSurpriseMe(): Boolean {
        return componentsLiveData.value?.first?.filterIsInstance<SurpriseMeComponent>()?.firstOrNull() != null
    }

    override suspend fun landingId(): String {
        // Suspends until an id exists, then returns the most recent one that was replayed.
        return landingIdFlow.first()
    }
}
