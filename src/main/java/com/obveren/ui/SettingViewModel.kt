/*
 * Publishes reading settings (text size, theme, video autoplay) and notification state from
 * preference-backed repositories as LiveData, and passes user changes back to those repositories
 * or to the Airship SDK. Channel refreshes go through a replaying shared flow:
 * fetchNotificationChannels emits into it, and each emission restarts a LOADING, SUCCESS or ERROR
 * sequence published as fetchNotificationChannelsStatus. Two flags are stored directly in
 * SharedPreferences, and the prompt flag is mirrored in a MutableLiveData so observers see it
 * change.
 */
package com.obveren.ui

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.settings.NotificationChannel as NotificationChannelItem
import app.settings.prefs.TextSizePreferences
import app.settings.prefs.ThemePreferences
import app.settings.prefs.VideoAutoPlayPreferences
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.analytics.AnalyticsRepository
import com.obveren.model.Status
import com.obveren.settings.model.TextSize
import com.obveren.settings.model.Theme
import com.obveren.settings.model.VideoAutoPlay
import com.obveren.settings.repository.NotificationRepository
import com.urbanairship.UAirship
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingViewModel(
    private val textSizeRepository: TextSizePreferences,
    private val videoAutoPlayRepository: VideoAutoPlayPreferences,
    private val themeRepository: ThemePreferences,
    private val notificationRepository: NotificationRepository,
    private val uAirship: UAirship,
    private val sharedPreferences: SharedPreferences,
    private val analyticsRepository: AnalyticsRepository,
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    /**
     * Each asLiveData value collects its flow only while it has an active observer, and stops
     * shortly after the last observer leaves.
     */
    val textSizeLiveData = textSizeRepository.textSizeFlow.asLiveData()

    val videoAutoPlayLiveData = videoAutoPlayRepository.videoAutoPlayFlow.asLiveData()

    val themeLiveData = themeRepository.themeFlow.asLiveData()

    val pushEnabledLiveData = notificationRepository.hasNotificationFlow.asLiveData()
    val inAppEnabledLiveData = notificationRepository.popupNotificationFlow.asLiveData()
    val breakingNewsLiveData = notificationRepository.actionNotificationFlow.asLiveData()
    val alertEnabledLiveData = notificationRepository.actionFirstTimeFlow.asLiveData()
    /**
     * Read from the repository on every access instead of observed, so callers get a one-time
     * snapshot.
     */
    val isNotificationEnabled get() = notificationRepository.isHasNotification()

    // Each emission restarts the channel fetch below
    private val channelFetchFlow = MutableSharedFlow<Unit>(replay = 1 )
    /**
     * Reduces each stored channel to an (id, selected) pair; initNotification treats a null or
     * empty value here as having no channels yet.
     */
    val channelsLiveData = notificationRepository.getNotificationChannels()
        .map { list ->
            list.map { channelItem ->
                Pair(channelItem.id, channelItem.selected)
            }
        }
        .asLiveData()

    /** The stored notification channels (the Airship subscription lists), as they change. */
    val topics = notificationRepository.getNotificationChannels().asLiveData()

    /**
     * With replay = 1, a request made before anyone observes still runs once observed, and a later
     * re-collection replays it and fetches again; flatMapLatest cancels a fetch still running when
     * a new request arrives.
     */
    val fetchNotificationChannelsStatus =
        channelFetchFlow.flatMapLatest {
            flow {
                emit(Status.LOADING)
                notificationRepository.fetchNotificationChannels()
                emit(Status.SUCCESS)
            }.catch {
                emit(Status.ERROR)
            }
        }
            .asLiveData()

    fun setUAirshipPushEnabled(isEnabled: Boolean) {
        // Changes only the SDK setting; the repository's stored flags are changed through the
        // separate setters below.
        uAirship.pushManager.userNotificationsEnabled = isEnabled
    }

    fun setTextSize(textSize: TextSize) {
        textSizeRepository.setTextSize(textSize)
    }

    fun setTheme(theme: Theme) {
        themeRepository.setTheme(theme)
    }

    fun setVideoAutoPlay(videoAutoPlay: VideoAutoPlay) {
        videoAutoPlayRepository.setVideoAutoPlay(videoAutoPlay)
    }

    fun report360MeId(){
        // A missing key or a stored null becomes an empty string, so the analytics call never
        // receives null.
        val meIdData = sharedPreferences.getString("mcs.sdk4.lotameid", "") ?: ""
        val profileId = authenticationRepository.getProfileId()
        analyticsRepository.get360MeId(meIdData, profileId)
    }

    fun toggleNotificationChannel(channel: NotificationChannelItem, selected: Boolean) {
        viewModelScope.launch {
            notificationRepository.updateChannel(channel, selected)
        }
    }

    fun toggleNotificationChannelSDK(channel: NotificationChannelItem, selected: Boolean){
        viewModelScope.launch {
            if (selected){
                // Subscription lists are edited by channel name, not id, and only on the SDK side;
                // toggleNotificationChannel updates the repository copy.
                uAirship.channel.editSubscriptionLists().subscribe(channel.name).apply()
            } else {
                uAirship.channel.editSubscriptionLists().unsubscribe(channel.name).apply()
            }
        }
    }

    /**
     * Read once, when the ViewModel is built.
     */
    private val notificationPromptShownSource =
        MutableLiveData(sharedPreferences.getBoolean(KEY_NOTIFICATION_PROMPT_SHOWN, false))

    /**
     * False until the notification permission has been asked for (or found granted) once; kept
     * across launches.
     */
    val notificationPromptShown: LiveData<Boolean> = notificationPromptShownSource

    fun onNotificationPermissionResult() {
        sharedPreferences.edit().putBoolean(KEY_NOTIFICATION_PROMPT_SHOWN, true).apply()
        // LiveData.setValue must run on the main thread.
        notificationPromptShownSource.value = true
    }

    fun isDisabledNotificationTracked(): Boolean =
        sharedPreferences.getBoolean(KEY_DISABLED_NOTIFICATION_TRACKED, false)

    fun setDisabledNotificationTracked(tracked: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_DISABLED_NOTIFICATION_TRACKED, tracked).apply()
    }

    fun setNotificationEnabled(isEnabled: Boolean) {
        notificationRepository.setHasNotification(isEnabled)
    }

    fun fetchNotificationChannels() {
        viewModelScope.launch {
            // With replay, emit stores the request even when nothing collects yet.
            channelFetchFlow.emit(Unit)
        }
    }

    fun setPushNotifications(isEnabled: Boolean) {
        notificationRepository.setActionNotification(isEnabled)
    }

    fun enableNotifications() {
        notificationRepository.setPopupNotification(true)
    }

    fun getUserIdText(): String {
        // A null or empty channel id gives an empty string; an id "a1" gives "ID: a1".
        return if (uAirship.channel.id.isNullOrEmpty()) {
            ""
        } else {
            "ID: ${uAirship.channel.id}"
        }
    }

    fun initNotification(isEnabled: Boolean) {
        viewModelScope.launch {
            // Runs only when no channel list is known yet. Each toggle launches its own coroutine,
            // so setNotificationEnabled can run before those updates finish.
            if (channelsLiveData.value.isNullOrEmpty()) {
                val broadcastChannelList = notificationRepository.fetchNotificationChannels()
                broadcastChannelList.forEach { channel ->
                    toggleNotificationChannel(channel, isEnabled)
                }
                setNotificationEnabled(isEnabled)
            }
        }
    }

    companion object {
        private const val KEY_NOTIFICATION_PROMPT_SHOWN = "notification_prompt_shown"
        private const val KEY_DISABLED_NOTIFICATION_TRACKED = "disabled_notification_tracked"
    }
}
