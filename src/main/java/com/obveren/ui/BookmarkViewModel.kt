/*
 * Keeps the bookmark list as one shared flow, rebuilt whenever a load is requested or the sign-in
 * state changes, and derives the ID list from it. Add and remove requests go to the user-info
 * repository. A successful request asks for a reload before its outcome is published, so observers
 * of bookmarks and bookmarkIds catch up with the change. isBookmarked and toggleBookmark read the
 * latest ID snapshot.
 */
package com.obveren.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.user.action.BookmarkItem
import com.obveren.account.network.response.UserInfoResponse
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.account.repository.UserInfoRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Resource.Companion.isSuccess
import com.obveren.ui.main.BookmarkInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import result.ResultSuccess

/**
 * The signed-in user's bookmarks, shared by the activity and every screen. The list is fetched on
 * each loadBookmarks() while the user is signed in and is empty otherwise; add and remove requests
 * are reported through bookmarkEvent as (which change, whether it succeeded).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BookmarkViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val userInfoRepository: UserInfoRepository,
) : ViewModel() {

    /**
     * Which kind of request an outcome belongs to; resolveBookmark picks it from the item's
     * isDeleted flag.
     */
    enum class BookmarkEvent { ADD_BOOKMARK, REMOVE_BOOKMARK }

    /**
     * Keeps the last load request (replay = 1), so combine still has a value to pair with each
     * later sign-in change; combine emits nothing until this and signedIn have each emitted once.
     */
    private val loadTrigger = MutableSharedFlow<Unit>(replay = 1)
    private val signedIn: Flow<Boolean> = BookmarkSuccessFlow(authenticationRepository.authStateFlow)
    /**
     * No replay, so an outcome emitted while nothing collects is not delivered to later
     * collectors.
     */
    private val bookmarkRequests = MutableSharedFlow<Pair<BookmarkItem, Boolean>>()
    /**
     * A plain field, set and read only through setPendingBookmark and isPendingBookmark.
     */
    private var pendingBookmark = false

    /**
     * transformLatest cancels the work for an older (load, signed-in) pair as soon as a newer pair
     * arrives, so only the latest fetch feeds the list; shareIn with Eagerly and replay 1 starts
     * at once and gives each new collector the last list.
     */
    private val bookmarkList: Flow<Any> =
        BookmarkIdsMapNotNullFlow(
            combine(loadTrigger, signedIn, BookmarkFetchFlagLambda())
                .transformLatest(BookmarkFlatMapLatestLambda(this))
        ).shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Starts as an empty list, so isBookmarked answers false for every uuid until the first list
     * arrives.
     */
    private val bookmarkIdState: StateFlow<List<String>> =
        BookmarkIdsMapFlow(bookmarkList).stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    @Suppress("UNCHECKED_CAST")
    val bookmarks: LiveData<List<UserInfoResponse.Beritarevamp.Bookmark>> =
        bookmarkList.map { it as List<UserInfoResponse.Beritarevamp.Bookmark> }.asLiveData()

    val bookmarkIds: LiveData<List<String>> = bookmarkIdState.asLiveData()

    @Suppress("UNCHECKED_CAST")
    val bookmarkEvent: LiveData<Event<Pair<BookmarkEvent, Boolean>>> =
        BookmarkEventFlow(bookmarkRequests, this).asLiveData() as LiveData<Event<Pair<BookmarkEvent, Boolean>>>

    fun loadBookmarks() {
        loadTrigger.tryEmit(Unit)
    }

    /**
     * With fetch false the flow holds one success with an empty list, so the list empties without
     * a repository call.
     */
    fun bookmarkFlowFor(fetch: Boolean): Flow<Any?> =
        if (fetch) userInfoRepository.fetchBookmarks()
        else flowOf(Resource.success(emptyList<UserInfoResponse.Beritarevamp.Bookmark>()))

    /**
     * Reads the current auth value directly instead of the signedIn flow, so it answers at once;
     * only a ResultSuccess counts as signed in.
     */
    fun isLoggedIn(): Boolean = authenticationRepository.authStateFlow.value is ResultSuccess

    /**
     * A null uuid is never bookmarked; otherwise the answer is only as fresh as the last list that
     * reached bookmarkIdState.
     */
    fun isBookmarked(uuid: String?): Boolean = uuid != null && uuid in bookmarkIdState.value

    fun setPendingBookmark(pending: Boolean) {
        pendingBookmark = pending
    }

    fun isPendingBookmark(): Boolean = pendingBookmark

    fun addBookmark(info: BookmarkInfo) = request(BookmarkItem(uuid = info.uuid, name = info.title, isDeleted = false))

    fun removeBookmark(info: BookmarkInfo) = request(BookmarkItem(uuid = info.uuid, name = info.title, isDeleted = true))

    /**
     * Decides from the current ID snapshot, which changes only after a successful request's reload
     * arrives.
     */
    fun toggleBookmark(info: BookmarkInfo) {
        if (isBookmarked(info.uuid)) removeBookmark(info) else addBookmark(info)
    }

    /**
     * Any isDeleted other than true, null included, counts as an add.
     */
    fun resolveBookmark(item: BookmarkItem): BookmarkEvent =
        if (item.isDeleted == true) BookmarkEvent.REMOVE_BOOKMARK else BookmarkEvent.ADD_BOOKMARK

    private fun request(item: BookmarkItem) {
        // Runs in viewModelScope, so a request still in flight is cancelled when the view model is
        // cleared and its outcome is never emitted.
        viewModelScope.launch {
            val result =
                if (item.isDeleted == true) userInfoRepository.removeBookmark(item)
                else userInfoRepository.addBookmark(item)
            val completed = result.isSuccess()
            // The reload is requested before observers get the outcome; a failed request leaves
            // the list as it is.
            if (completed) loadBookmarks()
            // The item itself goes out, not the event kind, paired with whether the request
            // succeeded.
            bookmarkRequests.emit(item to completed)
        }
    }
}
