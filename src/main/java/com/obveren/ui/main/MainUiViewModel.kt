/*
 * Holds the main screen's shared UI state and one-shot signals for the activity and its fragments.
 * Callers push input through setters and navigation methods. Each setter writes a private
 * MutableLiveData, MutableStateFlow or MutableSharedFlow, and observers read a public LiveData
 * view of it. Flow sources such as app config, the inbox list and the navigation streams become
 * LiveData through asLiveData, so they are collected only while observed. Where shareIn with
 * SharingStarted.Eagerly is used, collection instead runs for the view model's whole life. Plain
 * var fields hold flags and scroll positions that outlive configuration changes along with the
 * view model.
 */
package com.obveren.ui.main

import android.content.res.Configuration
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.window.layout.WindowLayoutInfo
import com.obveren.app_config.AppConfig
import com.obveren.inbox.repositories.InboxRepository
import com.obveren.model.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainUiViewModel(
    private val appConfig: AppConfig,
    inboxRepository: InboxRepository,
) : ViewModel() {

    var hasHandledFirstLaunch: Boolean = false

    var lastNavScrollIndex = 0
        private set

    var tabScrollIndex = 0
        private set

    var isUserPageSelection: Boolean = false

    var transitionFlag: Boolean = false

    var savedState: Parcelable? = null

    private val _scrollY = MutableLiveData<Float>()

    /**
     * Equal offsets in a row are not re-delivered, so observers see only real scroll changes.
     */
    val scrollY = _scrollY.distinctUntilChanged()

    private val _isDarkMode = MutableStateFlow(false)

    val isDarkMode: StateFlow<Boolean> = _isDarkMode.asStateFlow()

    /**
     * Collects appConfig.appStateFlow only while this LiveData has an active observer.
     */
    val mainAppState = appConfig.appStateFlow.asLiveData()

    val isContentLoading = MutableLiveData<Boolean>(false)

    /**
     * The first value is the first-install flag. The second is false after setFirstInstall and is
     * filled from isSecondInstall by refreshSecondInstall.
     */
    private val isFirstInstall = MutableLiveData<Pair<Boolean, Boolean>>()

    val isFirstInstallFlow: LiveData<Pair<Boolean, Boolean>> = isFirstInstall

    private val isSecondInstall = MutableLiveData<Pair<Boolean, Boolean>>()

    val isSecondInstallFlow: LiveData<Pair<Boolean, Boolean>> = isSecondInstall

    private val selectedPage = MutableLiveData<Int>()

    val selectedPageLiveData: LiveData<Int> = selectedPage

    private val _isAppBarLifted = MutableLiveData<Boolean>()

    val isAppBarLifted = _isAppBarLifted

    private val secureScreen = MutableStateFlow(false)

    private val _onSecuredScreenEvent = MutableStateFlow(false)

    /**
     * A StateFlow drops a value equal to its current one, so setting the same secured state twice
     * yields no new Event. The initial false reaches the first observer.
     */
    val secureScreenEvent = _onSecuredScreenEvent.map { Event(it) }.asLiveData()

    /**
     * With no replay, a signal emitted while openAiChatScreenEvent has no active observer is lost.
     * The one-slot buffer only lets emit return without waiting on a slow collector.
     */
    private val onHomeNavigate = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val _openAiChatScreen = onHomeNavigate.asLiveData()

    /**
     * replay = 1 and the eager shareIn below keep the last page. An observer that attaches later,
     * such as after rotation, still receives the latest navigation Event.
     */
    private val onNavigate = MutableSharedFlow<Page>(replay = 1)

    private val _pageSelectedEvent = onNavigate.map { Event(it) }.shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()

    private val onNavigateHome = MutableSharedFlow<Page>(replay = 1)

    private val _navigateHomeEvent = onNavigateHome.map { Event(it) }.shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()

    /**
     * This flow has no buffer of its own, but the eager shareIn collector is always subscribed, so
     * emits from setScrollToTop are taken up at once.
     */
    private val onTabReselect = MutableSharedFlow<Page>()

    private val _tabReselectEvent = onTabReselect.map { Event(it) }.shareIn(viewModelScope, SharingStarted.Eagerly, 1).asLiveData()

    var persistentVisibleAfterLaunch: Boolean = true

    private val _activityRecreatedLiveData = MutableLiveData<Configuration>()

    /**
     * Configuration equality decides delivery, so an identical configuration passed twice reaches
     * observers once.
     */
    val activityRecreatedLiveData = _activityRecreatedLiveData.distinctUntilChanged()

    private val isInboxEnabled = MutableStateFlow(true)

    val isInboxEnabledLiveData = isInboxEnabled.asLiveData()

    private val _refreshAioChatWindow = MutableLiveData<Event<Unit>>()

    val refreshAioChatWindow = _refreshAioChatWindow

    private val _message = MutableLiveData<String>()

    val message = _message.map { Event(it) }

    private val persistentVisible = MutableLiveData<Boolean>()

    val appBarVisible: LiveData<Boolean> = persistentVisible

    private val _isInboxIconVisible = MutableLiveData(true)

    private val onInboxVisible = MutableLiveData<Boolean>()

    private val isInboxVisible = onInboxVisible.map { Event(it) }

    private val isInboxSelected = inboxRepository.getInboxList()

    private val inboxListLiveData = isInboxSelected.asLiveData()

    // only counts above zero are delivered
    private val isInboxAutoDeleteLiveData = appConfig.inboxAutoDeletePreference.distinctUntilChanged().filter { it != null && it > 0L }.map {
        // distinctUntilChanged runs before the filter, so a run of counts such as 3, 0, 3 delivers
        // 3 twice.
        Event(it)
    }.asLiveData()

    /**
     * Mirrors secureScreen, which enableSecureScreen and disableSecureScreen toggle. It starts at
     * false and drops repeated values.
     */
    val onSessionStart = secureScreen.map { Event(it) }.asLiveData()

    val isInboxLiveData get() = inboxListLiveData

    val pageSelectedEvent get() = _pageSelectedEvent

    val pageRefreshedEvent get() = _tabReselectEvent

    val navigateHomeEvent get() = _navigateHomeEvent

    val openAiChatScreenEvent get() = _openAiChatScreen

    val isInboxAutoDeleteLive get() = isInboxAutoDeleteLiveData

    /**
     * Reads true until setInboxVisible or setBottomNavVisible has posted a value and that post has
     * been dispatched.
     */
    val isPersistentAppBarVisible: Boolean
        get() = appBarVisible.value ?: true

    fun setDarkMode(enabled: Boolean) {
        _isDarkMode.value = enabled
    }

    /**
     * emit suspends, hence the coroutine in viewModelScope. navigateHome, setScrollToTop and
     * checkAgeSignalPopUp follow the same pattern.
     */
    fun navigate(page: Page) {
        viewModelScope.launch {
            onNavigate.emit(page)
        }
    }

    fun navigateHome(page: Page) {
        viewModelScope.launch {
            onNavigateHome.emit(page)
        }
    }

    fun performRefresh() {
        _refreshAioChatWindow.value = Event(Unit)
    }

    fun enableSecureScreen() {
        secureScreen.update { true }
    }

    /**
     * The reset runs in viewModelScope and is cancelled if the view model is cleared first.
     */
    fun resetInboxAutoDeleteMessageCount() {
        viewModelScope.launch {
            appConfig.resetInboxAutoDeleteCount()
        }
    }

    fun disableSecureScreen() {
        secureScreen.update { false }
    }

    /**
     * postValue may be called from any thread. If several messages are posted before the main
     * thread dispatches, only the last is delivered.
     */
    fun showMessage(message: String) {
        _message.postValue(message)
    }

    fun onActivityRecreated(configuration: Configuration) {
        _activityRecreatedLiveData.value = configuration
    }

    private val _themeLive = MutableLiveData<Configuration?>()

    /**
     * The configuration of a theme change; a screen that has redrawn for it sets it back to null.
     */
    val themeLive: LiveData<Configuration?> = _themeLive

    fun onConfigurationChanged(configuration: Configuration?) {
        _themeLive.value = configuration
    }

    fun onDataLoadingChanged(loading: Boolean) {
        isContentLoading.postValue(loading)
    }

    fun setFirstInstall(onFirstInstall: Boolean) {
        isFirstInstall.postValue(onFirstInstall to false)
    }

    fun setIsSecuredScreen(isSecured: Boolean) {
        viewModelScope.launch {
            _onSecuredScreenEvent.update { isSecured }
        }
    }

    fun setInboxEnabled(enabled: Boolean) {
        isInboxEnabled.update { enabled }
    }

    fun setAppBarLifted(isLifted: Boolean) {
        _isAppBarLifted.value = isLifted
    }

    /**
     * The flag is set before the value because setValue notifies active observers synchronously,
     * so they read the isUserPageSelection that matches this index.
     */
    fun setSelectedPage(index: Int, isUser: Boolean) {
        isUserPageSelection = isUser
        selectedPage.value = index
    }

    /**
     * Keeps one step of history. Starting from 0, setTabScrollIndex(3) gives last 0 and current 3,
     * and then setTabScrollIndex(5) gives last 3 and current 5.
     */
    fun setTabScrollIndex(index: Int) {
        lastNavScrollIndex = tabScrollIndex
        tabScrollIndex = index
    }

    fun setScrollToTop(page: Page) {
        viewModelScope.launch {
            onTabReselect.emit(page)
        }
    }

    fun checkAgeSignalPopUp() {
        viewModelScope.launch {
            onHomeNavigate.emit(Unit)
        }
    }

    fun onScroll(offset: Float) {
        _scrollY.postValue(offset)
    }

    /**
     * Posts the first-install flag paired with the second-install flag back into isFirstInstall.
     * .value does not include posts still waiting for dispatch. For example, once
     * setFirstInstall(true) and setSecondInstall(true) have landed, this posts (true, true).
     */
    fun refreshSecondInstall() {
        isFirstInstall.postValue((isFirstInstall.value?.first ?: false) to (isSecondInstall.value?.second ?: false))
    }

    /** The main screen's bottom bar; setInboxVisible posts its visibility. */
    fun setBottomNavVisible(visible: Boolean) = setInboxVisible(visible)

    /**
     * Only hiding also posts false for the inbox icon. Showing the bar leaves the icon's value
     * unchanged.
     */
    fun setInboxVisible(toHome: Boolean) {
        persistentVisible.postValue(toHome)
        if (toHome.not()) {
            _isInboxIconVisible.postValue(false)
        }
    }

    private val _closeFullPlayer = MutableLiveData<Event<Unit>>()

    val closeFullPlayerEvent: LiveData<Event<Unit>> = _closeFullPlayer

    private val _loginPromptVisible = MutableLiveData<Boolean>()

    val loginPromptVisible: LiveData<Boolean> = _loginPromptVisible

    private val _bookmarkSaved = MutableLiveData<Event<Boolean>>()

    val bookmarkSaved: LiveData<Event<Boolean>> = _bookmarkSaved

    private val _networkConnected = MutableLiveData<Boolean>()

    val networkConnected: LiveData<Boolean> = _networkConnected

    private val _windowLayoutInfo = MutableLiveData<WindowLayoutInfo>()

    val windowLayoutInfo: LiveData<WindowLayoutInfo> = _windowLayoutInfo

    /**
     * The activity asks once per view model whether an update can be offered; InAppUpdateManager
     * decides whether it is shown.
     */
    private val _appUpdateAvailable = MutableLiveData(Event(true))

    val appUpdateAvailable: LiveData<Event<Boolean>> = _appUpdateAvailable

    fun closeFullPlayer() {
        _closeFullPlayer.value = Event(Unit)
    }

    fun setLoginPromptVisible(visible: Boolean) {
        _loginPromptVisible.value = visible
    }

    fun setBookmarkSaved(saved: Boolean) {
        _bookmarkSaved.value = Event(saved)
    }

    fun setNetworkConnected(connected: Boolean) {
        _networkConnected.value = connected
    }

    /**
     * Uses setValue, like the other setters around it, so it must be called on the main thread.
     */
    fun setWindowLayoutInfo(layoutInfo: WindowLayoutInfo) {
        _windowLayoutInfo.value = layoutInfo
    }

    /**
     * Replaces the initial Event(true), so observers attaching afterwards receive Event(false).
     */
    fun onAppUpdatePrompted() {
        _appUpdateAvailable.value = Event(false)
    }

    /**
     * Pairs the current first-install flag with the new value. isFirstInstallFlow only picks it up
     * when refreshSecondInstall runs.
     */
    fun setSecondInstall(value: Boolean) {
        isSecondInstall.postValue((isFirstInstall.value?.first ?: false) to value)
    }
}
