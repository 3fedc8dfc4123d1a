/*
 * Backs a video details screen. fetchDetails pushes an id into one shared details stream, and the
 * article, status, error, recommendation and follow streams all derive from it. Follow and
 * unfollow requests wait for the loaded article's programme, call the user repository, and merge
 * their successful results with a fetched follow status. trackArticle and setSelectedSeason write
 * to state flows that feed back into the article stream. Load-more and tracking requests each
 * cancel the previous one when a new request arrives.
 */
package com.obveren.ui.main.video_details

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.content.model.Article
import com.obveren.content.model.EpisodeProgramPlaylistComponent
import com.obveren.content.model.Season
import com.obveren.content.model.VideoComponent
import com.obveren.content.repository.LandingRepository
import com.obveren.content.repository.VideoRepository
import com.obveren.model.Event
import com.obveren.model.Status
import kotlinx.coroutines.flow.catch
import result.isAuthenticated
import app.user.action.FollowItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.settings.prefs.TextSizePreferences
import app.settings.prefs.VideoAutoPlayPreferences

open class VideoDetailsViewModel(
    internal val videoRepository: VideoRepository,
    textSizeRepository: TextSizePreferences,
    authenticationRepository: AuthenticationRepository,
    internal val userInfoRepository: UserInfoRepository,
    videoAutoPlayRepository: VideoAutoPlayPreferences,
    internal val landingRepository: LandingRepository,
) : VideoViewModel() {

    /**
     * Set back to false on every fetchDetails call, before the new id is emitted.
     */
    var detailsLoaded = false
    /**
     * Replay of one keeps the last id, so detailsFlow still loads it when its first collector
     * arrives after fetchDetails. detailsFlow starts lazily, cancels an earlier id's load when a
     * new id comes, and shares one result (replay one) among all derived streams and
     * isMultiSeason.
     */
    internal val detailRequests = MutableSharedFlow<String>(1)
    /**
     * No replay: true means follow and false means unfollow, and a value sent while nothing
     * collects is dropped.
     */
    private val followStates = MutableSharedFlow<Boolean>()
    val trackRequests = MutableSharedFlow<Article>()
    var selectedIndex = 1
    /**
     * Each pair names the component and the season whose next page loadMoreStatus fetches.
     */
    private val loadMoreRequests = MutableSharedFlow<Pair<VideoComponent, Season>>()
    /**
     * Maps component id to selected season id and starts empty, so it never holds back the first
     * article.
     */
    private val selectedSeason = MutableStateFlow<Map<String, String>>(mapOf())

    /**
     * Read when each id or tracking request is handled, so a change affects only later requests.
     */
    open var category = "berita"

    /** To update Tracking Params when tracking event triggered**/
    private val trackingParams = MutableStateFlow<String?>(null)
    /**
     * Holds the last params from trackArticle, or null before any tracking.
     */
    val trackingParamsFlow = trackingParams.asStateFlow()

    /**
     * Replay of one lets a LiveData observer that subscribes late still get the last requested
     * article.
     */
    private val articleRequests = MutableSharedFlow<Article>(1)
    val requestedArticle = articleRequests.asLiveData().distinctUntilChanged()

    /**Details**/
    private val detailsFlow = detailRequests
        .flatMapLatest { id -> videoRepository.getVideoDetails(id, "video", category) }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Emits only after each source has emitted once; trackingParams starts at null and
     * selectedSeason at an empty map, so neither holds back the first article. The value nests as
     * (((article to params) to textSize) to autoPlay) to seasons; the article carries the params as
     * its cmsKeyWord, which the screen waits for before showing the list.
     */
    val article = detailsFlow
        .mapNotNull { it.data }
        .filterIsInstance<Article>()
        .combine(trackingParamsFlow) { article, params -> article.copy(cmsKeyWord = params) to params }
        .combine(textSizeRepository.textSizeFlow) { articleWithParams, textSize -> articleWithParams to textSize }
        .combine(videoAutoPlayRepository.videoAutoPlayFlow) { articleWithSettings, autoPlay -> articleWithSettings to autoPlay }
        .combine(selectedSeason) { articleWithSettings, seasons -> articleWithSettings to seasons }
        .asLiveData()
        .distinctUntilChanged()

    /**
     * Emits the status of every details result, including loading and error states.
     */
    val detailsLiveData = detailsFlow.map { it.status }.asLiveData()

    /**
     * Wraps each error in an Event, and has no replay, so an observer that subscribes later does
     * not get older errors.
     */
    val errorLiveData = detailsFlow
        .mapNotNull { it.error }
        .map { Event(it) }
        .shareIn(viewModelScope, SharingStarted.Lazily)
        .asLiveData()

    /**
     * Uses the id of any loaded data, not only an Article. A newer id cancels the earlier
     * components request.
     */
    val recommendedLiveData = detailsFlow
        .mapNotNull { it.data }
        .flatMapLatest { landingRepository.getComponents(it.id) }
        .distinctUntilChanged()
        .asLiveData()

    // Topic of the loaded article that can be followed
    private val followItemFlow = detailsFlow
        .mapNotNull { it.data }
        .filterIsInstance<Article>()
        .mapNotNull { article -> article.programme?.let { p -> p.uuid?.let { FollowItem(it, p.id, p.name) } } }
        .distinctUntilChanged()

    /**
     * combine emits only after every source has emitted, so the follow status is not fetched until
     * refreshFollowTopics runs at least once. Replay of one keeps that first refresh.
     */
    private val refreshTopicRequests = MutableSharedFlow<Unit>(1)

    /**
     * A follow request made before an article with a followItem arrives waits until one
     * is loaded.
     */
    private val _addFollowResultFlow = followStates
        .filter { it }
        .flatMapLatest { followItemFlow.take(1) }
        .mapLatest { followItem -> userInfoRepository.addFollowedVideo(followItem).data == true }
        .shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Event(true) only when the repository reports data == true; any other result gives
     * Event(false).
     */
    val addFollowResult = _addFollowResultFlow.asLiveData().map { Event(it) }

    private val _removeFollowResultFlow = followStates
        .filter { !it }
        .flatMapLatest { followItemFlow.take(1) }
        .mapLatest { followItem -> userInfoRepository.removeFollowedVideo(followItem).data == true }
        .shareIn(viewModelScope, SharingStarted.Lazily)

    /**
     * Same as addFollowResult, for unfollow requests.
     */
    val removeFollowResult = _removeFollowResultFlow.asLiveData().map { Event(it) }

    /**
     * Recomputes on a refresh, a new followItem or an auth change. A newer trigger cancels the
     * fetch in progress. Signed out gives false with no fetch. Signed in, for example, uuid "a" in
     * the followed list gives true, and an empty or null list gives false.
     */
    private val _followStatusFlow = combine(
        refreshTopicRequests,
        followItemFlow,
        authenticationRepository.authStateFlow.map { isAuthenticated(it) }
    ) { _, followItem, isLoggedIn -> followItem to isLoggedIn }
        .flatMapLatest { (followItem, isLoggedIn) ->
            if (isLoggedIn) userInfoRepository.fetchFollowedVideos().map { res -> res.data?.any { it.uuid == followItem.uuid } == true } else flowOf(false)
        }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    // Latest follow state: fetched status, overridden by successful follow / unfollow
    private val followStatusFlow = merge(
        _followStatusFlow,
        _addFollowResultFlow.filter { it }.map { true },
        _removeFollowResultFlow.filter { it }.map { false }
    ).shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Fetched false followed by a successful follow reads true. A failed follow or unfollow leaves
     * the last value unchanged.
     */
    val followStatus = followStatusFlow.asLiveData()

    /** (signed in, following the article's programme), for the programme header's follow button. */
    val isCurrentFollowedOrLoggedIn = authenticationRepository.authStateFlow
        .map { isAuthenticated(it) }
        .combine(followStatusFlow) { loggedIn, followed -> loggedIn to followed }
        .asLiveData()

    /** Whether the loaded article's episode playlist has more than one season. */
    val isMultiSeason: Boolean
        get() = (detailsFlow.replayCache.lastOrNull()?.data as? Article)?.components
            ?.filterIsInstance<EpisodeProgramPlaylistComponent>()?.any { it.seasons.size > 1 } == true

    /**
     * A new request cancels the previous one. An exception from loadMoreStatus becomes a single
     * Status.ERROR emission instead of ending the stream.
     */
    val loadMoreLiveData = loadMoreRequests
        .asSharedFlow()
        .flatMapLatest { (component, season) -> loadMoreStatus(component, season).catch { emit(Status.ERROR) } }
        .asLiveData()

    /**
     * Emits the repository's trackArticle result for each article sent to trackRequests. This path
     * is separate from trackArticle(), which stores the result in trackingParams.
     */
    val trackingLiveData = trackRequests
        .flatMapLatest { article -> flow { emit(videoRepository.trackArticle(article, category)) } }
        .asLiveData()

    fun addFollowedTopic() {
        // emit is suspending, so it runs in a coroutine and the caller does not wait for delivery.
        viewModelScope.launch {
            followStates.emit(true)
        }
    }

    fun removeFollowedTopic() {
        viewModelScope.launch {
            followStates.emit(false)
        }
    }

    fun fetchDetails(id: String) {
        // Cleared before the emit, so the flag is already false while the new details load.
        detailsLoaded = false
        viewModelScope.launch {
            detailRequests.emit(id)
        }
    }

    fun loadMore(component: VideoComponent, season: Season) {
        viewModelScope.launch {
            loadMoreRequests.emit(Pair(component, season))
        }
    }

    fun setSelectedSeason(component: VideoComponent, season: Season) {
        // The map is replaced with a new one rather than changed in place, so the StateFlow sees a
        // new value and the article stream emits again.
        viewModelScope.launch {
            // Adds or replaces this component's entry, keeping the seasons of other components.
            selectedSeason.value = selectedSeason.value + (component.id to season.seasonId)
        }
    }

    fun trackArticle(article: Article) {
        viewModelScope.launch {
            // A null result falls back to a fixed string, so the article always gets non-null
            // params after tracking.
            val params = videoRepository.trackArticle(article, category) ?: "NA;cat=NA"
            // Feeding trackingParams re-emits the current article with these params as its
            // cmsKeyWord.
            trackingParams.emit(params)
        }
    }

    fun requestArticle(article: Article) {
        // tryEmit does not suspend. Its result is ignored, so a request that is not accepted is
        // dropped silently.
        articleRequests.tryEmit(article)
    }

    /** The article the screen shows while in front; null (paused) leaves the last one requested. */
    fun setVisibleArticle(article: Article?) {
        article?.let { requestArticle(it) }
    }

    fun refreshFollowTopics() {
        // Each refresh re-runs the follow status fetch for the current followItem and sign-in
        // state.
        viewModelScope.launch {
            refreshTopicRequests.emit(Unit)
        }
    }
}
