/*
 * Backs an article detail screen: fetchDetails pushes an id into a replayed shared flow, and
 * flatMapLatest turns that id into one repository resource stream. The article, micro-site, status
 * and error outputs all read that single stream. While an Article is loaded, a ticker refreshes
 * its live events, but only between onResume and onPause, so the class must be registered as a
 * lifecycle observer. trackArticle supplies the keyword string merged into the article. Players
 * come from the shared PlaybackManager and are released after each fetch and when the model is
 * cleared.
 */
package com.obveren.ui.main.details.article

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.article.GraphicalArticle
import app.res.TimeConstants
import app.settings.prefs.TextSizePreferences
import app.settings.prefs.VideoAutoPlayPreferences
import com.obveren.content.model.Article
import com.obveren.content.model.Media
import com.obveren.content.model.MicroSite
import com.obveren.content.repository.ArticleRepository
import com.obveren.content.repository.LiveEventRepository
import com.obveren.model.Event
import playback.PlaybackController
import playback.PlaybackManager
import com.obveren.util.tickerFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.threeten.bp.Clock

@ExperimentalCoroutinesApi
open class ArticleViewModel(
    private val articleRepository: ArticleRepository,
    private val liveEventRepository: LiveEventRepository,
    textSizeRepository: TextSizePreferences,
    private val playerManager: PlaybackManager,
    private val clock: Clock,
    videoAutoPlayRepository: VideoAutoPlayPreferences
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Expansion flags keyed by item id; cleared in fetchDetails so flags never carry over to the
     * next article.
     */
    private val expansionState = mutableMapOf<String, Boolean>()
    private val articleIdFlow = MutableStateFlow<String?>(null)

    open val language = "berita"

    private var resumed = false

    private var referrer: String? = null

    /**
     * Read only when fetchRequests emits, so setPremium must precede fetchDetails to affect that
     * request.
     */
    private var isPremium = false

    /**
     * replay = 1 lets both lazily started collectors, articleResource and refreshLiveEventFlow,
     * still receive the latest id even if it was emitted before they subscribed.
     */
    private val fetchRequests = MutableSharedFlow<String>(replay = 1)

    /**
     * A new id cancels the previous load; Lazily starts on the first subscriber, then keeps the
     * latest result for all later ones.
     */
    private val articleResource = fetchRequests.flatMapLatest {
        articleRepository.getArticle(it, referrer, language, isPremium)
    }.shareIn(viewModelScope, SharingStarted.Lazily, 1)

    // Periodically refreshes the live events of the currently shown article
    private val refreshLiveEventFlow = fetchRequests.flatMapLatest {
        // distinctUntilChanged keeps repeated emissions of the same article, such as status
        // updates, from restarting the ticker.
        articleResource.mapNotNull { it.data }.filterIsInstance<Article>().map { it.id }
            .distinctUntilChanged()
    }.flatMapLatest { id ->
        tickerFlow(clock, TimeConstants.refreshInterval()).onEach { refreshLiveEventsIgnoreError(id) }
    }

    /**
     * A StateFlow skips values equal to the current one, so an unchanged keyword string does not
     * re-emit the article.
     */
    private val distinctArticleIds =
        articleIdFlow.asStateFlow()

    /**
     * The article's cmsKeyWord is replaced with the keywords trackArticle returns. They start as
     * null, so the article emits first with null keywords and again once tracking finishes.
     */
    val article =
        articleResource
            .mapNotNull { it.data }
            .filterIsInstance<Article>().combine(distinctArticleIds) { article, id ->
                article.copy(cmsKeyWord = id)
            }
            .combine(textSizeRepository.textSizeFlow) { article, textSize ->
                GraphicalArticle(
                    article, textSize
                )
            }
            .combine(videoAutoPlayRepository.videoAutoPlayFlow) { article, videoAutoPlay ->
                article to videoAutoPlay
            }
            .asLiveData().distinctUntilChanged()


    val microSiteLiveData = articleResource
        .mapNotNull { it.data }
        .filterIsInstance<MicroSite>()
        .asLiveData()

    val statusLiveData = articleResource
        .map { it.status }
        .asLiveData()

    /**
     * Replay 0 means an error already emitted is not delivered again to an observer that
     * subscribes later.
     */
    val errorLiveData = articleResource
        .mapNotNull { it.error }
        .map { Event(it) }
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)
        .asLiveData()

    private val dismissTrigger = MutableLiveData<Unit>()

    /**
     * Each dismiss call produces a fresh Event wrapping Unit.
     */
    val dismissEvent = dismissTrigger.map { Event(it) }

    init {
        // Collected for the model's lifetime; the ticker only starts once an Article has arrived.
        refreshLiveEventFlow.launchIn(viewModelScope)
    }

    /**
     * The ticker keeps firing while paused; this check turns those ticks into no-ops.
     */
    private suspend fun refreshLiveEventsIgnoreError(id: String) {
        if (resumed) {
            try {
                liveEventRepository.refreshAll(id)
            } catch (e: Throwable) {
                // Refresh failures are ignored
            }
        }
    }

    fun setPremium(isPremium: Boolean) {
        this.isPremium = isPremium
    }

    fun setExpanded(id: String?, isExpanded: Boolean) {
        id?.let {
            expansionState[it] = isExpanded
        }
    }

    /**
     * A null or unknown id reads as collapsed.
     */
    fun isExpanded(id: String?) = expansionState[id] ?: false

    fun dismiss() {
        dismissTrigger.value = Unit
    }

    fun trackArticle(article: Article) {
        viewModelScope.launch {
            val articleId = articleRepository.trackArticle(article, language)
            // A null result falls back to a fixed string, so the combined article flow still gets
            // a value and emits.
            articleIdFlow.value = articleId ?: "NA;cat=NA"
        }
    }

    fun getPlayer(media: Media): PlaybackController? {
        return playerManager.getPlaybackController(media)
    }

    /**
     * Sets referrer before launching, so the emitted id is fetched with this call's referrer.
     */
    fun fetchDetails(id: String, referrer: String? = null) {
        expansionState.clear()
        this.referrer = referrer
        viewModelScope.launch {
            fetchRequests.emit(id)
            // Runs after the id is emitted, so players of the previous article are released once
            // the new request is queued.
            playerManager.releaseAll()
        }
    }

    override fun onCleared() {
        playerManager.releaseAll()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the live event refreshes until the next onResume.
        resumed = false
        playerManager.pauseActivePlayer()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
    }
}
