/*
 * Runs a password login screen. login checks the email and password, then the network, and only
 * then asks the repository to sign in, allowing a fixed number of attempts before the counter
 * resets. Each validation outcome is sent as a one-shot Event on validationEvents. The
 * repository's auth state and login results reach the view as LiveData.
 */
package com.obveren.ui.authentication.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.res.StringIds
import app.ui.NetworkMonitor2
import com.obveren.util.isShort
import com.obveren.util.isValidEmail
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.content.model.SSOResult
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import result.Outcome

class LogInViewModel(
    private val authRepository: AuthenticationRepository,
) : ViewModel() {

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    val authStatus: LiveData<Outcome> = authRepository.authStateFlow.asLiveData()

    /**
     * The filter keeps every event, so each repository result reaches the view wrapped once in an
     * Event.
     */
    val loginState: LiveData<Event<SSOResult>> =
        authRepository.events.filter { event ->
            true
        }.map {
            Event(it)
        }
            .asLiveData()
    val validationEvents = MutableLiveData<Event<Validation>>()
    private var loginInProgress = false
    private var loginAttempts = 0

    fun login(email: String, password: String) {
        if (validateCredentials(email, password)) {
            // The post-increment compares the old count. Counts 0 to 4 proceed, so five valid
            // calls reach the repository. The sixth resets the counter and reports MAX_ATTEMPTED.
            // Invalid input never counts, because this check sits inside the validation branch.
            if(loginAttempts++ < 5) {
                loginInProgress = true
                validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_SHOW))
                authRepository.loginWithPassword(email, password)
            } else {
                // Too many attempts: reset the counter and report the limit
                loginAttempts = 0
                validationEvents.value = Event(Validation.maxAttempted(ValidationStatus.MAX_ATTEMPTED))
            }
        }

    }

    /**
     * Every field is checked rather than stopping at the first failure. An empty email and a short
     * password each set their own event in turn.
     */
    private fun validateCredentials(email: String, password: String): Boolean {
        var isValid = true

        if (email.trim().isEmpty()) {
            validationEvents.value = Event(Validation.emptyEmail(StringIds.error_field_required))
            isValid = false
        } else if (!email.trim().isValidEmail()) {
            validationEvents.value = Event(Validation.invalidEmail(StringIds.error_invalid_email))
            isValid = false
        }

        if (password.isEmpty()) {
            validationEvents.value = Event(Validation.emptyPassword(StringIds.error_field_required))
            isValid = false
        } else if (password.isShort()) {
            validationEvents.value =
                Event(Validation.invalidPassword(StringIds.error_invalid_password))
            isValid = false
        }

        // The network is checked only once the fields pass, so a network error never follows a
        // field error in the same call.
        if (isValid) {
            if (NetworkMonitor2.instance.isDisconnected()) {
                validationEvents.value = Event(Validation.common(ValidationStatus.NETWORK_ERROR))
                return false
            }
        }
        return isValid
    }

    // SSO statuses that count as a failed login
    companion object {
        private val errorStatuses: List<MCMobileSSOAuthStatus> = listOf(
            MCMobileSSOAuthStatus.ErrorSignin,
            MCMobileSSOAuthStatus.ErrorWebView,
            MCMobileSSOAuthStatus.Error
        )
    }

}
