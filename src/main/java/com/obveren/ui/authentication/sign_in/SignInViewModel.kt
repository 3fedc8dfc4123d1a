/*
 * Checks sign-in credentials before passing them to the authentication repository, and exposes two
 * repository flows to the UI as LiveData. The session state passes the auth-state flow through
 * unchanged. The sign-in status keeps only events whose status is in the companion error list and
 * wraps each one in an Event.
 */
package com.obveren.ui.authentication.sign_in

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obveren.util.isLongEnough
import com.obveren.util.isValidEmail
import com.obveren.account.repository.AuthenticationRepository
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.obveren.model.Event
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SignInViewModel(
    private val authRepository: AuthenticationRepository
) : ViewModel() {
    private val sessionState = authRepository.authStateFlow.asLiveData()
    /**
     * Only listed error statuses pass this filter, so success and any other status never reach
     * sign-in status observers.
     */
    private val signInStatus = authRepository.events.filter { event ->
        event.mcMobileSSOAuthStatus in authErrorStatuses
    }.map {
        Event(it)
    }.asLiveData()

    fun getSessionState() = sessionState
    fun getSignInStatus() = signInStatus

    fun signIn(username: String, password: String) {
        // Each require throws IllegalArgumentException with its message, so loginWithPassword runs
        // only when both checks pass and the caller must handle the exception.
        require(username.isValidEmail()) { "Invalid email" }
        require(password.isLongEnough()) { "Invalid password" }

        authRepository.loginWithPassword(username, password)
    }

    fun signInWithFacebook(fragment: Fragment) {
        authRepository.showLogin(fragment)
    }

    fun signInWithGoogle(fragment: Fragment) {
        authRepository.showRegistration(fragment)
    }

    fun signInWithApple(fragment: Fragment) {
        authRepository.showPasswordReset(fragment)
    }

    companion object {
        /**
         * The status filter matches against this list, so a status left off it is dropped
         * silently.
         */
        private val authErrorStatuses = listOf(
            MCMobileSSOAuthStatus.ErrorFacebook,
            MCMobileSSOAuthStatus.ErrorFacebookNoEmailPermissions,
            MCMobileSSOAuthStatus.ErrorFacebookTokenExpired,
            MCMobileSSOAuthStatus.ErrorGoogle,
            MCMobileSSOAuthStatus.ErrorApple,
            MCMobileSSOAuthStatus.ErrorSignin,
            MCMobileSSOAuthStatus.ErrorWebView,
            MCMobileSSOAuthStatus.Error,
        )
    }
}
