/*
 * Turns screen intents plus the currently selected edition menu into short-form landing pages, and
 * exposes the results to the UI as LiveData. An intent is paired with the matching edition menu
 * and its fast URL is resolved through the deeplink repository. The result drives a landing-page
 * fetch, whose Resource stream is shared and then split into status, content components and mapped
 * errors. Nothing loads until submitIntent has been called and the edition streams have produced a
 * menu. The remaining methods read or change the repository's article counter and flags, or read
 * SDK config toggles.
 */
package com.obveren.ui.main.short_forms.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.prefs.TextSizePreferences
import com.obveren.content.db.entity.MenuEntity
import com.obveren.content.exception.DisableFeatureException
import com.obveren.content.exception.PageNotFoundException
import com.obveren.content.network.response.SDKConfigType
import com.obveren.content.repository.SDKConfigRepository
import com.obveren.model.Event
import com.obveren.model.Resource
import com.obveren.model.Status
import com.obveren.settings.repository.DeeplinkRepository
import com.obveren.settings.repository.EditionRepository
import com.obveren.short_forms.models.ShortForm
import com.obveren.short_forms.models.ShortFormMenuComponent
import com.obveren.short_forms.repository.ShortFormRepository
import com.obveren.ui.DeepLinkType
import com.obveren.ui.custom_view.ToolTipType
import com.obveren.ui.main.short_forms.ShortFormIntent
import com.obveren.ui.main.short_forms.ShortFormTextSize
import com.obveren.ui.main.short_forms.models.ShortFormError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ShortFormViewModel(
    editionRepository: EditionRepository,
    deeplinkRepository: DeeplinkRepository,
    private val shortFormRepository: ShortFormRepository,
    private val sdkConfigRepository: SDKConfigRepository,
    textSizeRepository: TextSizePreferences,
) : ViewModel() {

    /**
     * With replay 1, a later edition change re-runs the pipeline with the last intent submitted.
     */
    private val intents = MutableSharedFlow<ShortFormIntent>(replay = 1)
    private val pageSelections = MutableSharedFlow<Int>(replay = 1)
    /**
     * With DROP_OLDEST and replay 1, tryEmit never fails here, and only the newest status is kept
     * for a new observer.
     */
    private val statusFlow = MutableSharedFlow<Status>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Picks the menu whose id equals the selected edition id, or null if none matches. Lazily
     * starts the upstream on the first collector and keeps it running for the life of
     * viewModelScope, so selectedEditionMenuLive and the intent pipeline share one subscription.
     */
    private val selectedEditionMenu =
        editionRepository.getEditionMenusStream().combine(editionRepository.getSelectedEditionStream()) { menus, selectedId ->
            menus.firstOrNull { it.id == selectedId }
        }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * combine emits only once both an intent and a menu have arrived, then again whenever either
     * one changes.
     */
    private val selectedEditionMenuWithShortFormIntent: Flow<Pair<ShortFormIntent, MenuEntity?>> =
        intents.combine(selectedEditionMenu) { intent, entity -> intent to entity }

    /**
     * Emits null when there is no selected menu or it has no fastUrl. Only the path of the URL
     * goes to the deeplink repository.
     */
    private val deeplinkResults: SharedFlow<Triple<ShortFormIntent, String?, DeepLinkType>?> =
        selectedEditionMenuWithShortFormIntent.map { (intent, menuEntity) ->
            menuEntity?.fastUrl
                ?.let { url ->
                    deeplinkRepository.getDeeplinkMetaData(Uri.parse(url).path)
                }
                ?.let { intent to it }
        }
            .map { result ->
                result?.let {
                    // Reorders the metadata pair: its second element becomes the middle String?,
                    // which later becomes the fetch's first argument, and its first element
                    // becomes the DeepLinkType.
                    Triple(it.first, it.second.second, it.second.first)
                }
            }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    /**
     * flatMapLatest cancels an in-flight fetch when a new deeplink result arrives. A null result
     * still fetches, with "" and null article and short form. The feature flag is read again for
     * each new result.
     */
    private val pageResults =
        deeplinkResults.flatMapLatest { result ->
            shortFormRepository.fetchLandingPage(
                result?.second ?: "",
                result?.first?.articleId,
                result?.first?.shortForm,
                isShortFormsEnabled()
            )
        }

    /**
     * Fixed edition value passed to screen tracking. Nothing shown here reassigns it.
     */
    private var currentEdition: String = "berita"

    /**
     * Publishes each resource's status before it is shared, so status changes along with
     * components and errors.
     */
    private val shortFormResources: SharedFlow<Resource<List<ShortFormMenuComponent>>> =
        pageResults.onEach { statusFlow.emit(it.status) }
            .flowOn(Dispatchers.IO)
            .shareIn(viewModelScope, SharingStarted.Lazily, replay = 1)

    val selectedEditionMenuLive: LiveData<MenuEntity?> = selectedEditionMenu.asLiveData()

    /**
     * Only successful resources with non-null data reach the UI. A text-size change re-emits the
     * last data, and the ads frequency is re-read from SDK config on every emission.
     */
    val components: LiveData<Event<Triple<List<ShortFormMenuComponent>, ShortFormTextSize, String?>>> =
        shortFormResources.distinctUntilChanged()
            .filter { Resource.isSuccess(it) }
            .mapNotNull { it.data }
            .combine(textSizeRepository.textSizeFlow) { data, textSize ->
                Event(
                    Triple(
                        data,
                        ShortFormTextSize.fromTextSize(textSize),
                        sdkConfigRepository.getSDKConfigValue(SDKConfigType.SHORT_FORMS_ADS_FREQUENCY)
                    )
                )
            }
            .asLiveData()

    val status: LiveData<Status> = statusFlow.asLiveData()

    val pageIndex: LiveData<Int?> = pageSelections.asLiveData()

    /**
     * shareIn with no replay means an error emitted while nothing is collecting is not delivered
     * again later.
     */
    val errors: LiveData<Event<ShortFormError>> =
        shortFormResources
            .mapNotNull { it.error }
            .map { exception ->
                val errorType = when (exception) {
                    is PageNotFoundException -> {
                        ShortFormError.CONTENT_ERROR
                    }

                    is HttpException -> {
                        // For example, a 404 reports CONTENT_ERROR, while a 500 falls through to
                        // CONNECTION_ERROR.
                        when (exception.code()) {
                            204, 404 -> ShortFormError.CONTENT_ERROR
                            400 -> ShortFormError.NO_NETWORK_ERROR
                            408 -> ShortFormError.TIMEOUT_ERROR
                            else -> ShortFormError.CONNECTION_ERROR
                        }
                    }

                    is DisableFeatureException -> ShortFormError.DISABLE_FEATURE

                    else -> ShortFormError.CONNECTION_ERROR
                }
                Event(errorType)
            }
            .shareIn(viewModelScope, SharingStarted.Lazily)
            .asLiveData()

    /**
     * Counts 0, 1, 3 and 5, or any negative count, always allow loading. For example, a count of 2
     * or 4 returns whatever the repository's expand/collapse flag holds.
     */
    fun canLoadMore(): Boolean {
        val cardCount = cardIndex
        return if (cardCount <= EIGHT_ONE || cardCount == TYPE_THREE || cardCount == TYPE_FIVE) {
            true
        } else {
            shortFormRepository.isShortArticleExpandCollapse
        }
    }

    fun hasNextPage(): Boolean {
        return shortFormRepository.isShortWelcomeScreen
    }

    /**
     * Read from the repository on every access, so it reflects retryShortForms increments
     * immediately.
     */
    val cardIndex: Int
        get() {
            return shortFormRepository.shortArticleCount
        }

    fun isFifthCard(): Boolean {
        return cardIndex == FIFTH_CARD_INDEX
    }

    fun isAdsEnabled(): Boolean {
        return sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.SHORT_FORMS_ADS)
    }

    fun isCustomAnalyticsEnabled(): Boolean {
        return sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.SHORT_FORMS_CUSTOM_ANALYTICS)
    }

    fun isShortFormsEnabled(): Boolean {
        return sdkConfigRepository.isSDKConfigEnabled(SDKConfigType.SHORT_FORMS)
    }

    fun isThirdCard(): Boolean {
        return cardIndex == THIRD_CARD_INDEX
    }

    fun setPageIndex(index: Int) {
        // tryEmit's result is ignored. With replay 1, a new observer receives the last index set.
        pageSelections.tryEmit(index)
    }

    fun refreshShortForms() {
        shortFormRepository.enableShortArticle()
    }

    fun loadNextShortForms() {
        shortFormRepository.enableShortArticleExpandCollapse()
    }

    fun loadPreviousShortForms() {
        shortFormRepository.enableShortWelcomeScreen()
    }

    fun retryShortForms() {
        // Raises the counter read by cardIndex, which in turn changes canLoadMore and toolTipType.
        shortFormRepository.incrementShortArticleCount()
    }

    fun trackShortFormScreen(shortForm: ShortForm, swipeDirection: String) {
        // Runs in viewModelScope, so tracking is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            shortFormRepository.trackArticleScreen(shortForm, currentEdition, swipeDirection)
        }
    }

    fun submitIntent(intent: ShortFormIntent) {
        // LOADING is emitted before the intent, so it reaches the UI ahead of the status produced
        // by the resulting fetch.
        statusFlow.tryEmit(Status.LOADING)
        intents.tryEmit(intent)
    }

    val toolTipType: ToolTipType
        get() {
            // For example, a count of 2 gives SHORT_THIRD_NEWS_CARD, 4 gives
            // SHORT_FIFTH_NEWS_CARD, and any other count gives NO.
            var toolTipType = ToolTipType.NO
            if (isThirdCard()) toolTipType = ToolTipType.SHORT_THIRD_NEWS_CARD
            else if (isFifthCard()) toolTipType = ToolTipType.SHORT_FIFTH_NEWS_CARD
            return toolTipType
        }

    fun hasCachedContent(): Boolean {
        return shortFormRepository.isShortArticleEnabled
    }


    /**
     * These constants are compared against the repository's article count by canLoadMore,
     * isThirdCard and isFifthCard.
     */
    companion object {
        private const val FIFTH_CARD_INDEX = 4
        private const val THIRD_CARD_INDEX = 2
        private const val EIGHT_ONE = 1
        private const val TYPE_THREE = 3
        private const val TYPE_FIVE = 5
    }
}
