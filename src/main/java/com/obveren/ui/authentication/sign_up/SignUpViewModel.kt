/*
 * Exposes the repository's authentication state and sign-up failures as LiveData, and starts a
 * sign-up after checking the email and password locally. signUp only sends the request. Its
 * failures come back asynchronously through registrationState, not as a return value.
 */
package com.obveren.ui.authentication.sign_up

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.obveren.util.isLongEnough
import com.obveren.util.isValidEmail
import com.obveren.model.Event
import com.obveren.account.repository.AuthenticationRepository
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import com.valnedor.mobilesso.MCMobileSSOUserGender
import java.util.Date
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant

class SignUpViewModel(private val authRepository: AuthenticationRepository) : ViewModel() {
    val authState = authRepository.authStateFlow.asLiveData()
    /**
     * Only sign-up failures (ErrorSignup) reach observers, each as a one-time Event with the SSO
     * message.
     */
    val registrationState = authRepository.events
        .filter { it.mcMobileSSOAuthStatus == MCMobileSSOAuthStatus.ErrorSignup }
        .map { Event(it.message) }
        .asLiveData()

    fun signUp(username: String, password: String) {
        // require throws IllegalArgumentException before the repository is reached, so callers
        // must validate the input first or catch the exception.
        require(username.isValidEmail()) { "Invalid email" }
        require(password.isLongEnough()) { "Invalid password" }

        // Every sign-up sends this same fixed instant as the date of birth, turned into a
        // java.util.Date through epoch milliseconds.
        val dateOfBirth = Instant.parse("1990-01-01T10:00:00.000Z")
            .toEpochMilli()
            .let { Date(it) }

        authRepository.signUp(
            "",
            "",
            username,
            password,
            MCMobileSSOUserGender.PreferNotToSay,
            dateOfBirth,
            false,
            "")
    }
}
