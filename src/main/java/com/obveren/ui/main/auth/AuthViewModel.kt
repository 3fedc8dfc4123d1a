/*
 * Exposes the authentication repository's state flows as LiveData and forwards its web login,
 * logout, refresh and migration calls. Suspending calls run in viewModelScope, so they are
 * cancelled when the ViewModel is cleared. The one-time migration is gated by the
 * "is_user_migrated" preference: checkAndMigrateUser reads it, and only markUserMigrated sets it.
 */
package com.obveren.ui.main.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import kotlinx.coroutines.launch

class AuthViewModel(
    private val repository: AuthenticationRepository,
    val preferences: SharedPreferences,
) : ViewModel() {
    val authState = repository.authStateFlow.asLiveData()
    val userState = repository.statusFlow.asLiveData()

    fun webAuthLogin(
        context: Context,
        state: String?,
        pageUrl: String,
    ) {
        viewModelScope.launch {
            repository.webAuthLoginAsync(context, state, pageUrl)
        }
    }

    fun webAuthLogout(
        context: Context,
    ) {
        viewModelScope.launch {
            repository.webLogoutAsync(context)
        }
    }

    fun checkAndMigrateUser() {
        viewModelScope.launch {
            // Defaults to false, so a fresh install or cleared storage tries migration.
            val isUserMigrated: Boolean = preferences.getBoolean("is_user_migrated", false)
            if (isUserMigrated.not()) {
                val mcMobileSso = repository.mcMobileSSO
                // Migration runs only when the repository's mcMobileSSO holds a token. Nothing
                // here sets the migrated flag.
                if (mcMobileSso.token != null) {
                    repository.migrateUser(mcMobileSso.token?.user?.email.toString(), mcMobileSso.token?.tokenString!!)
                }
            }
        }
    }

    /**
     * Refreshes the stored session, if there is one, as the app starts.
     */
    fun initialize() {
        refreshToken()
    }

    /**
     * Publishes the profile of the current credentials through authState.
     */
    fun fetchUserProfile() {
        repository.fetchUserProfile()
    }

    /**
     * The context is optional, and initialize passes none.
     */
    fun refreshToken(context: Context? = null) {
        viewModelScope.launch {
            repository.refreshIfSignedIn(context)
        }
    }

    fun logout() {
        // Only clears the repository's last refresh time. The web sign-out is done by
        // webAuthLogout.
        repository.resetLastRefreshTime()
    }

    fun markUserMigrated() {
        preferences.edit().apply {
            putBoolean("is_user_migrated", true)
            apply()
        }
    }
}
