/*
 * Gives the UI authentication state, token access and the outcome of token refreshes as LiveData.
 * refreshToken raises a refreshing flag and then starts the repository refresh in viewModelScope.
 * authStatusUpdates forwards one session-status event per refresh and clears the flag.
 */
package com.obveren.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obveren.account.repository.AuthenticationRepository
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AuthenticationViewModel(private val authRepository: AuthenticationRepository) : ViewModel() {

    val refreshState = MutableLiveData<Boolean>()
    val authState = authRepository.authStateFlow.asLiveData()

    // Passes on SSO status updates only while a token refresh is pending
    val authStatusUpdates = authRepository.events
        .filter { refreshing && it.mcMobileSSOAuthStatus in sessionStatuses }
        .map {
            // Clearing the flag here means only the first matching event after each refreshToken
            // call gets through. Later events are dropped until the next refresh.
            refreshing = false
            it
        }
            .asLiveData()


    /**
     * The filter reads this flag when the flow is collected, not when it is built.
     */
    private var refreshing = false

    fun refreshToken(context: Context) {
        // Set before launching, so an event emitted during the refresh is not filtered out.
        refreshing = true
        viewModelScope.launch {
            authRepository.refreshIfSignedIn(context)
        }
    }

    fun getAuthToken(): String = authRepository.getAuthToken()

    companion object {
        // Only these statuses end a pending refresh. Any other status is dropped even while
        // refreshing.
        private val sessionStatuses = listOf(
            MCMobileSSOAuthStatus.SuccessAutoSignin,
            MCMobileSSOAuthStatus.Expired,
            MCMobileSSOAuthStatus.ErrorSignin,
            MCMobileSSOAuthStatus.ErrorTokenRenew,
            MCMobileSSOAuthStatus.Error,
            MCMobileSSOAuthStatus.Unknown
        )
    }
}
