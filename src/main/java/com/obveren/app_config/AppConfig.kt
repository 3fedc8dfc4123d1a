/*
 * Keeps the app's small persisted settings in a Preferences DataStore: a My Feed first-run flag,
 * the selected edition with its local flag, a token, several landing ids and a URL, a running
 * count of auto-deleted inbox items, and the last saved app state. Each write is a suspend
 * function that runs one DataStore edit transaction. Reads are Flows mapped from dataStore.data,
 * so collectors receive new values after every edit. A missing key reads as null unless a default
 * is supplied, as it is for the first-run flag and the app state.
 */
package com.obveren.app_config

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.obveren.model.AppInfo
import com.obveren.model.Resource
import com.obveren.ui.lifecycles.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppConfig(private val dataStore: DataStore<Preferences>) {

    /**
     * The key strings are the stored identifiers, so renaming one leaves values saved under the
     * old name unreachable.
     */
    object PrefKeys {
        val FIRST_TIME_SHOWING_MY_FEED = booleanPreferencesKey("first_time_showing_my_feed")
        val SELECTED_EDITION = stringPreferencesKey("selected_edition")
        val IS_LOCAL = booleanPreferencesKey("is_local")
        val LIVE_BLOG_TOKEN = stringPreferencesKey("selritia_token")
        val WATCH_LANDING_ID = stringPreferencesKey("watch_landing_id")
        val DISCOVER_LANDING_ID = stringPreferencesKey("discover_landing_id")
        val LISTEN_LANDING_ID = stringPreferencesKey("listen_landing_id")
        val WARNA942_LANDING_ID = stringPreferencesKey("warna942_landing_id")
        val RIA897_LANDING_ID = stringPreferencesKey("ria897_landing_id")
        val MINUTE_LANDING_URL = stringPreferencesKey("minute_url")
        val INBOX_EXPIRED_DELETED_COUNT = longPreferencesKey("inbox_expired_deleted_count")
        val APP_STATE = stringPreferencesKey("app_state")
    }

    /**
     * An unset key reads as true, so the flag stays true until markMyFeedShown runs. This flow
     * only ever wraps its value in success.
     */
    val isFirstTimeShowingMyFeedFlow: Flow<Resource<Boolean>> = dataStore.data.map { prefs ->
        Resource.success(prefs[PrefKeys.FIRST_TIME_SHOWING_MY_FEED] ?: true)
    }

    /**
     * distinctUntilChanged drops re-emissions caused by edits to other keys, so collectors see
     * only actual edition changes.
     */
    val selectedEdition = dataStore.data.map { prefs ->
            prefs[PrefKeys.SELECTED_EDITION]
        }.distinctUntilChanged()

    /**
     * Reads the stored preferences once off the main thread, so the screens that collect the flows
     * above find them loaded. The splash calls it before any screen needs a value.
     */
    fun load() {
        // The snapshot is discarded; reading the first emission only makes DataStore load its
        // file.
        CoroutineScope(Dispatchers.IO).launch { dataStore.data.first() }
    }

    suspend fun markMyFeedShown() {
        dataStore.edit { prefs ->
            prefs[PrefKeys.FIRST_TIME_SHOWING_MY_FEED] = false
        }
    }

    /**
     * Both keys are written in one transaction, so a reader never sees the new edition paired with
     * the old local flag.
     */
    suspend fun setSelectedEdition(value: String, isLocal: Boolean) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.SELECTED_EDITION] = value
            prefs[PrefKeys.IS_LOCAL] = isLocal
        }
    }

    /**
     * Reads a single snapshot and returns null if no token has been saved.
     */
    suspend fun getSelriTiaToken(): String? = dataStore.data.first()[PrefKeys.LIVE_BLOG_TOKEN]

    suspend fun saveSelriTiaToken(token: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.LIVE_BLOG_TOKEN] = token
        }
    }

    // The minute landing id is stored under the watch landing key.
    suspend fun setMinuteLandingId(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.WATCH_LANDING_ID] = value
        }
    }

    suspend fun setDiscoverLandingId(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.DISCOVER_LANDING_ID] = value
        }
    }

    suspend fun setListenLandingId(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.LISTEN_LANDING_ID] = value
        }
    }

    suspend fun setWarna942LandingId(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.WARNA942_LANDING_ID] = value
        }
    }

    suspend fun setRia897LandingId(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.RIA897_LANDING_ID] = value
        }
    }

    suspend fun setMinuteURL(value: String) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.MINUTE_LANDING_URL] = value
        }
    }

    /**
     * This flow and the others that follow it have no distinctUntilChanged, so they emit again on
     * every edit to any key, even when their own value is unchanged.
     */
    val watchLandingIdFlow = dataStore.data.map { it[PrefKeys.WATCH_LANDING_ID] }

    val discoverLandingId = dataStore.data.map { it[PrefKeys.DISCOVER_LANDING_ID] }

    val listenLandingIdFlow = dataStore.data.map { it[PrefKeys.LISTEN_LANDING_ID] }

    val warna942LandingIdFlow = dataStore.data.map { it[PrefKeys.WARNA942_LANDING_ID] }
    val ria897LandingIdFlow = dataStore.data.map { it[PrefKeys.RIA897_LANDING_ID] }

    /**
     * The arguments are positional and any of them may be null when never set.
     */
    val appInfoFlow =
        dataStore.data.map { prefs ->
            AppInfo(
                prefs[PrefKeys.SELECTED_EDITION],
                prefs[PrefKeys.WATCH_LANDING_ID],
                prefs[PrefKeys.DISCOVER_LANDING_ID],
                prefs[PrefKeys.LISTEN_LANDING_ID],
                prefs[PrefKeys.WARNA942_LANDING_ID],
                prefs[PrefKeys.RIA897_LANDING_ID],
                prefs[PrefKeys.MINUTE_LANDING_URL],
            )
        }

    /**
     * The read and the write happen inside one edit, so concurrent increments are applied one
     * after another. For example, a stored 3 plus a deleteCount of 2 gives 5, and an absent key
     * starts from 0.
     */
    suspend fun incrementInboxAutoDeleteCount(deleteCount: Long) {
        dataStore.edit { prefs ->
            val current = prefs[PrefKeys.INBOX_EXPIRED_DELETED_COUNT] ?: 0L
            prefs[PrefKeys.INBOX_EXPIRED_DELETED_COUNT] = current + deleteCount
        }
    }

    /**
     * Writes 0 rather than removing the key, so inboxAutoDeletePreference emits 0 afterwards
     * instead of null.
     */
    suspend fun resetInboxAutoDeleteCount() {
        dataStore.edit { prefs ->
            prefs[PrefKeys.INBOX_EXPIRED_DELETED_COUNT] = 0L
        }
    }

    val inboxAutoDeletePreference: Flow<Long?> =
        dataStore.data
            .map { prefs ->
                prefs[PrefKeys.INBOX_EXPIRED_DELETED_COUNT]
            }.distinctUntilChanged()

    /**
     * Stores the enum name, which appStateFlow parses back, so renaming an AppState constant
     * breaks reading values already saved.
     */
    suspend fun saveAppState(newState: AppState) {
        dataStore.edit { prefs ->
            prefs[PrefKeys.APP_STATE] = newState.name
        }
    }

    val appStateFlow: Flow<AppState> =
        dataStore.data
            .map { prefs ->
                val stateName = prefs[PrefKeys.APP_STATE]
                // An absent key yields CREATED. A stored name matching no AppState constant makes
                // valueOf throw IllegalArgumentException inside the flow.
                AppState.valueOf(stateName ?: "CREATED")
            }.distinctUntilChanged()
}
