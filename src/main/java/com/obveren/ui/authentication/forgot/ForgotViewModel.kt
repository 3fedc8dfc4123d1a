/*
 * Runs a password-reset screen: submit checks the email and the network, shows a loading indicator
 * and asks the repository to send a reset email. statuses watches repository auth events and
 * forwards only forgot-password results while a submit is pending. Each forwarded result clears
 * the pending flag and hides the loader. All outcomes arrive as one-shot Event wrappers.
 */
package com.obveren.ui.authentication.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.res.StringIds
import app.ui.NetworkMonitor2
import com.obveren.util.isValidEmail
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class ForgotViewModel(
    private val authRepository: AuthenticationRepository,
) : ViewModel() {

    /**
     * Set by submit and cleared by the first matching status, so each request forwards at most one
     * result.
     */
    private var isSubmitting = false

    // Only forwards results of a reset request started from this screen
    val statuses = authRepository.events
        .filter {
            isSubmitting && it.mcMobileSSOAuthStatus in FORGOT_PASSWORD_STATUSES
        }
        .map {
            // These lambdas run only while statuses is observed, after construction, so
            // _validationEvents declared below is already set.
            isSubmitting = false
            _validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_HIDE))
            Event(it)
        }
        .asLiveData()

    private val _validationEvents = MutableLiveData<Event<Validation>>()

    val validationEvents: LiveData<Event<Validation>>
        get() = _validationEvents

    fun submit(username: String) {
        if (validateEmail(username)) {
            isSubmitting = true
            _validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_SHOW))
            authRepository.forgotPassword(username, "https://news.example/profile/reset-password")
        }
    }

    fun validateEmail(email: String): Boolean {
        var valid = false
        when {
            // Input is trimmed first, so "   " counts as empty rather than invalid.
            email.trim().isEmpty() -> {
                _validationEvents.value = Event(Validation.emptyEmail(StringIds.error_field_required))
            }
            email.trim().isValidEmail() -> {
                valid = true
            }
            else -> {
                _validationEvents.value = Event(Validation.invalidEmail(StringIds.error_invalid_email))
            }
        }
        // The network is checked only after the format passes, so offline input with a bad email
        // reports the format error.
        return if (valid && NetworkMonitor2.instance.isDisconnected()) {
            _validationEvents.value = Event(Validation.common(ValidationStatus.NETWORK_ERROR))
            false
        } else {
            valid
        }
    }

    companion object {
        /**
         * Including Unknown means an unrecognised status also ends a pending submit and hides the
         * loader.
         */
        private val FORGOT_PASSWORD_STATUSES = listOf(
            MCMobileSSOAuthStatus.ForgetPasswordEmailSent,
            MCMobileSSOAuthStatus.ForgetPasswordError,
            MCMobileSSOAuthStatus.Unknown,
        )
    }
}
