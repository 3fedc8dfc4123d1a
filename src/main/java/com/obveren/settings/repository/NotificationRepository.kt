/*
 * Keeps notification settings in two stores: channel rows go through NotificationDao, while four
 * boolean flags live in SharedPreferences and are mirrored into state flows. Fetching channels
 * pulls categories from the network service, stores them in a transaction, then reads back every
 * stored row as NotificationChannel items. The has-notification and popup flows are refreshed by a
 * preference listener, whereas the action and first-time flows are set directly by their setters.
 * Enabling notifications also marks the first-time step as done and clears the action flag.
 */
package com.obveren.settings.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import app.notifications.NotificationEntity
import app.settings.NotificationChannel as NotificationChannelItem
import app.ui.AppUtils
import com.obveren.content.db.RoomTransactionExecutor
import com.obveren.settings.db.dao.NotificationDao
import com.obveren.settings.network.NotificationCategoryService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class NotificationRepository(
    private val notificationCategoryService: NotificationCategoryService,
    private val notificationDao: NotificationDao,
    private val transactionExecutor: RoomTransactionExecutor,
    private val sharedPreferences: SharedPreferences,
) {
    companion object {
        const val HAS_NOTIFICATION_KEY = "has_notification"
        const val POPUP_NOTIFICATION_KEY = "popup_notification"
        const val ACTION_NOTIFICATION_KEY = "action_notification"
        const val ACTION_ACKNOWLEDGED_KEY = "action_first_time"
    }

    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly. Only the popup
     * and has-notification keys are mirrored here, so any write to those keys refreshes their
     * flows.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            POPUP_NOTIFICATION_KEY -> {
                popupNotificationState.value = isPopupNotification()
            }

            HAS_NOTIFICATION_KEY -> {
                hasNotificationState.value = isHasNotification()
            }
        }
    }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private val hasNotificationState = MutableStateFlow(isHasNotification())
    val hasNotificationFlow: Flow<Boolean> = hasNotificationState
    private val popupNotificationState = MutableStateFlow(isPopupNotification())
    val popupNotificationFlow: Flow<Boolean> = popupNotificationState
    private val actionNotificationState = MutableStateFlow(isActionNotification())
    val actionNotificationFlow: Flow<Boolean> = actionNotificationState
    /**
     * Starts true while the acknowledged key is unset and turns false once completeFirstTime runs.
     */
    private val actionFirstTimeState = MutableStateFlow(isFirstTime())
    val actionFirstTimeFlow: StateFlow<Boolean> = actionFirstTimeState

    /**
     * Categories with a null or empty name are dropped and the rest are stored as enabled:
     * (1,"News"), (2,null), (3,"") stores only 1. The returned list is every row in the DAO, not
     * just this batch, and any exception yields an empty list.
     */
    suspend fun fetchNotificationChannels() = try {
        val categories = notificationCategoryService.getNotificationCategories()
        val validCategories =
            categories.filter { !it.name.isNullOrEmpty() }
                .map { NotificationEntity(it.id, it.name!!, true) }

        transactionExecutor.execute {
            notificationDao.insertOrUpdate(validCategories)
        }

        notificationDao.getAll().map { it.toChannel() }
    } catch (e: Exception) {
        emptyList()
    }

    private fun NotificationEntity.toChannel() =
        NotificationChannelItem(id = entityId, name = entityName, selected = enabled)

    fun getNotificationChannels() = notificationDao.observeAll().map { channels ->
        channels.map { it.toChannel() }
    }

    /**
     * Only the channel id is used; its name and current selection are ignored.
     */
    suspend fun updateChannel(channel: NotificationChannelItem, enabled: Boolean) {
        notificationDao.setEnabled(channel.id, enabled)
    }

    /**
     * When the key was never written, the default comes from AppUtils.isBeforeTiramisu().
     */
    fun isHasNotification() =
        sharedPreferences.getBoolean(HAS_NOTIFICATION_KEY, AppUtils.isBeforeTiramisu())

    private fun isFirstTime() =
        sharedPreferences.getBoolean(ACTION_ACKNOWLEDGED_KEY, true)

    private fun isPopupNotification() =
        sharedPreferences.getBoolean(POPUP_NOTIFICATION_KEY, false)

    private fun isActionNotification() =
        sharedPreferences.getBoolean(ACTION_NOTIFICATION_KEY, false)

    fun setHasNotification(isEnabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(HAS_NOTIFICATION_KEY, isEnabled)
        }
        // Turning notifications off leaves the first-time and action flags as they are.
        if (isEnabled) {
            completeFirstTime()
            setActionNotification(false)
        }
    }

    private fun completeFirstTime() {
        sharedPreferences.edit {
            putBoolean(ACTION_ACKNOWLEDGED_KEY, false)
        }
        actionFirstTimeState.value = false
    }

    /**
     * No flow is set here; the preference listener pushes the new value into
     * popupNotificationState.
     */
    fun setPopupNotification(isEnabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(POPUP_NOTIFICATION_KEY, isEnabled)
        }
    }

    fun setActionNotification(isAction: Boolean) {
        sharedPreferences.edit {
            putBoolean(ACTION_NOTIFICATION_KEY, isAction)
        }
        actionNotificationState.value = isAction
    }
}
