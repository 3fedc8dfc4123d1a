/*
 * Backs the inbox screen. Search text and sort order drive a repository query whose results are
 * paired with the text size and exposed as LiveData. processDeeplink turns an inbox item's URL
 * into a DeepLinkInfo, reporting progress through statusLiveData and delivering the result through
 * eventsLiveData. processDeeplink compares each link's host with the value given to
 * setPendingLink, so that call has to come first. Edit mode and an "is_from_inbox" preference flag
 * are also kept here.
 */
package com.obveren.inbox.ui

import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.obveren.app_config.AppConfig
import com.obveren.content.db.OrderBy
import com.obveren.inbox.repositories.InboxRepository
import com.obveren.model.Event
import com.obveren.model.Status
import com.obveren.settings.repository.DeeplinkRepository
import com.obveren.ui.DeepLinkType
import app.inbox.model.Inbox
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.navigation.DeepLinkInfo
import app.settings.prefs.TextSizePreferences

class InboxViewModel(
    appConfig: AppConfig,
    private val inboxRepository: InboxRepository,
    private val deeplinkRepository: DeeplinkRepository,
    textSizeRepository: TextSizePreferences,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {
    /**
     * Holds the latest value emitted by observeAll. It is updated only while viewModelScope is
     * active.
     */
    var position = 0
        private set
    private var pendingLink = ""

    init {
        viewModelScope.launch {
            inboxRepository.observeAll().collect {
                position = it
            }
        }
    }

    val textSize = textSizeRepository.textSizeFlow
    val searchQuery = MutableStateFlow<String?>(null)
    val sortOrder = MutableStateFlow(OrderBy.DESC)

    private val deeplinkResults = MutableSharedFlow<Pair<Inbox, DeepLinkInfo>?>()
    private val statusFlow = MutableStateFlow<Status?>(null)
    private val editMode = MutableStateFlow(false)

    /**
     * combine emits a pair whenever either the query or the order changes. flatMapLatest then
     * cancels the running query and starts a new one, so typing "a" and then "ab" quickly leaves
     * only the "ab" query alive.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val inboxFlow = searchQuery.combine(sortOrder) { searchQuery, sortOrder ->
        searchQuery to sortOrder
    }.flatMapLatest {
        inboxRepository.queryUnreadInbox(it.first, sortOrder = it.second)
    }

    /**
     * Re-emits whenever the list or the text size changes. Collection runs only while the LiveData
     * has active observers.
     */
    val inboxLiveData = inboxFlow.combine(
        textSize
    ) { inboxes, size ->
        inboxes to size
    }.asLiveData()

    /**
     * deeplinkResults has no replay, so a result emitted while this LiveData is unobserved is
     * dropped.
     */
    val eventsLiveData = deeplinkResults.map {
        // first suspends until appInfoFlow has a value, so each event waits for the app info and
        // carries its current value.
        Triple(it?.first, it?.second, appConfig.appInfoFlow.first())
    }.map {
        Event(it)
    }.asLiveData()

    val statusLiveData = statusFlow.map { Event(it) }.asLiveData().distinctUntilChanged()

    // A new LiveData is built on every access.
    val editModeLiveData: LiveData<Boolean>
        get() = editMode.asLiveData().distinctUntilChanged()

    /**
     * edit without commit applies the change asynchronously.
     */
    fun setFromInbox(isFromInbox: Boolean) {
        sharedPreferences.edit {
            putBoolean("is_from_inbox", isFromInbox)
        }
    }

    fun toggleEditMode() = viewModelScope.launch {
        // Emits the negation of the current value, so each call flips edit mode once.
        editMode.emit(!editMode.value)
    }

    fun deleteByIds(ids: List<String>) {
        // Failures in deleteByIds are logged by InboxErrorHandler instead of reaching the default
        // handler. This works because the handler sits on a root coroutine of viewModelScope.
        viewModelScope.launch(InboxErrorHandler()) {
            Logger2.logMessage("InboxFeature : deleteByIds : $ids")
            inboxRepository.deleteByIds(ids)
        }
    }

    private class InboxErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logError(exception)
        }
    }

    fun processDeeplink(inbox: Inbox) {
        viewModelScope.launch {
            // Items without a URL are ignored, and no status is emitted for them.
            val url = inbox.url ?: return@launch
            try {
                statusFlow.emit(Status.LOADING)
                val data = Uri.parse(url)
                // Links to another host are not resolved.
                if (data.host != pendingLink) {
                    deeplinkResults.emit(
                        inbox to DeepLinkInfo(null, DeepLinkType.UNKNOWN, url)
                    )
                } else {
                    // The pair comes back as (type, displayType), but DeepLinkInfo takes
                    // displayType first.
                    val (type, displayType) = deeplinkRepository.getDeeplinkMetaData(data.path)
                    deeplinkResults.emit(
                        inbox to DeepLinkInfo(displayType, type, url)
                    )
                }
                statusFlow.emit(Status.SUCCESS)
            } catch (ce: Exception) {
                statusFlow.emit(Status.ERROR)
            }
        }
    }

    fun clearFromInbox() {
        sharedPreferences.edit {
            // After removal, readers get whatever default they pass for the key.
            remove("is_from_inbox")
        }
    }

    fun setPendingLink(link: String) {
        pendingLink = link
    }
}
