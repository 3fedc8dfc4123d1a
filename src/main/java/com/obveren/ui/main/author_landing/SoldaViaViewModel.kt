/*
 * Loads an author's topic landing from the repository once an author id, page index and sort
 * filter have each been set, and exposes it to the UI as LiveData. The three setters emit into
 * replaying shared flows, and any new value restarts the request. One shared resource flow feeds
 * both the loading status and the data, which is paired with the current text size. Error
 * resources are also posted as one-shot events.
 */
package com.obveren.ui.main.author_landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.content.repository.ArticleRepository
import com.obveren.content.repository.SoldaViaRepository
import com.obveren.content.model.Article
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.ui.main.sort_filter.SortFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.settings.prefs.TextSizePreferences

open class SoldaViaViewModel(
    private val soldaViaRepository: SoldaViaRepository,
    textSizeRepository: TextSizePreferences,
    private val articleRepository: ArticleRepository,
) : ViewModel() {
    private val authorIdFlow = MutableSharedFlow<String>(replay = 1)
    private val pageIndexFlow = MutableSharedFlow<Int>(replay = 1)
    private val sortFilterFlow = MutableSharedFlow<SortFilter>(replay = 1)
    /**
     * combine emits only after all three flows hold a value, and flatMapLatest cancels the running
     * request whenever any input changes.
     */
    private val soldaViaFlow =
        combine(authorIdFlow, pageIndexFlow, sortFilterFlow) { authorId, pageIndex, sortFilter -> Triple(authorId, pageIndex, sortFilter) }
            .flatMapLatest { (authorId, pageIndex, sortFilter) ->
                soldaViaRepository.getAuthorTopicLanding(authorId, pageIndex, sortFilter)
            }
    // Errors of the loaded resource are forwarded to errorLiveData
    private val resourceFlow = soldaViaFlow
        .map {
            if (Resource.isError(it)) errorLiveData.postValue(it.error)
            it
        }
        .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)
    /**
     * status and data both collect this one shared flow, so each input change queries the
     * repository once. Collection starts with the first observer and replays the last resource to
     * later ones.
     */
    val status = resourceFlow
        .flatMapLatest {
            flow {
                if (Resource.isLoading(it)) emit(Status.LOADING)
                else if (Resource.isSuccess(it)) emit(Status.SUCCESS)
                else emit(Status.ERROR)
            }
                .catch { emit(Status.ERROR) }
        }.asLiveData()
    private val errorLiveData = MutableLiveData<Throwable>()
    val errorEvents = errorLiveData.map { Event(it) }
    /**
     * distinctUntilChanged drops repeats of equal data, while each text size change still re-emits
     * the pair.
     */
    val data =
        combine(resourceFlow.map { it.data }.distinctUntilChanged(), textSizeRepository.textSizeFlow) { topicLanding, textSize -> Pair(topicLanding, textSize) }
            .asLiveData()
    open val trackingSource: String = "berita"

    suspend fun trackArticle(article: Article) {
        articleRepository.trackArticle(article, trackingSource)
    }

    /**
     * Updated by setPageIndex before it emits, so reloadPage can resend the current page.
     */
    private var pageIndex = 0

    /**
     * A shared flow does not drop equal values, so re-emitting the same index makes combine fire
     * again and the repository load anew.
     */
    fun reloadPage() {
        setPageIndex(pageIndex)
    }

    fun setAuthorId(authorId: String) {
        viewModelScope.launch {
            authorIdFlow.emit(authorId)
        }
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
        viewModelScope.launch {
            pageIndexFlow.emit(pageIndex)
        }
    }

    fun setSortFilter(sortFilter: SortFilter) {
        viewModelScope.launch {

            sortFilterFlow.emit(sortFilter)
        }
    }

}
