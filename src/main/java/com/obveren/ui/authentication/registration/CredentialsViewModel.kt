/*
 * Checks the registration email, password and confirmation fields and, when all pass, shows
 * loading and asks the repository whether the user exists. Every failed check writes its own
 * Validation event to one LiveData, so the screen receives field errors one after another. The
 * repository's answer comes back through authStatus, which forwards only the statuses this screen
 * handles, while account state is exposed separately as LiveData built from the repository's flow.
 */
package com.obveren.ui.authentication.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.res.StringIds
import com.obveren.util.isValidEmail
import com.obveren.util.isStrongPassword
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class CredentialsViewModel(
  private val authRepository: AuthenticationRepository,
) : ViewModel() {

  companion object {
    /**
     * Statuses outside this list are dropped by the authStatus filter and never reach the screen.
     */
    private val handledStatuses = listOf(
      MCMobileSSOAuthStatus.UserDoesNotExists,
      MCMobileSSOAuthStatus.UserExists,
      MCMobileSSOAuthStatus.Unknown,
      MCMobileSSOAuthStatus.Error,
    )
  }

  /**
   * Written only by submit and validate, and exposed read-only through validationEvents.
   */
  private val _validationEvents: MutableLiveData<Event<Validation>> = MutableLiveData()

  val validationEvents: LiveData<Event<Validation>>
    get() = _validationEvents

  val accountLiveData = authRepository.authStateFlow.asLiveData()

  // Only forwards the auth statuses this screen reacts to
  val authStatus = authRepository.events
    .filter { handledStatuses.contains(it.mcMobileSSOAuthStatus) }
    .map { Event(it) }
    .asLiveData()

  private var submitting: Boolean = false

  fun submit(
    username: String,
    password: String,
    confirmPassword: String,
  ) {
    // The user check runs only when validate returns true; on failure, the field errors it posted
    // are all the screen receives.
    if (validate(username, password, confirmPassword)) {
      submitting = true
      // The loading state is posted before the user check starts, so the screen can show
      // progress while the request runs.
      _validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_SHOW))
      authRepository.checkUserExists(username)
    }
  }

  /**
   * Every field is checked even after an earlier one fails, so all wrong fields get an event; the
   * result is true only when no branch cleared isValid.
   */
  fun validate(username: String, password: String, confirmPassword: String): Boolean {
    var isValid = true
    if (username.trim().isEmpty()) {
      _validationEvents.value = Event(Validation.emptyEmail(StringIds.error_field_required))
      isValid = false
    } else if (!username.trim().isValidEmail()) {
      _validationEvents.value = Event(Validation.invalidEmail(StringIds.error_invalid_email))
      isValid = false
    }

    if (password.isEmpty()) {
      _validationEvents.value = Event(Validation.emptyPassword(StringIds.error_field_required))
      isValid = false
    } else if (!password.isStrongPassword()) {
      _validationEvents.value = Event(Validation.invalidPassword(StringIds.error_password_only_digits))
      isValid = false
    }

    if (confirmPassword.isEmpty()) {
      _validationEvents.value = Event(Validation.emptyConfirmPassword(StringIds.error_field_required))
      isValid = false
    } else if (!confirmPassword.isStrongPassword()) {
      // Here isValid reflects only the email and password checks. For example, a valid email, a
      // strong password and a weak confirmation that differs give passwordNotMatch, while the same
      // confirmation with a weak password gives invalidConfirmPassword.
      if (isValid && confirmPassword != password)
        _validationEvents.value = Event(Validation.passwordNotMatch(StringIds.error_password_is_not_match))
      else
        _validationEvents.value = Event(Validation.invalidConfirmPassword(StringIds.error_password_only_digits))

      isValid = false
    }
    else if(confirmPassword != password) {
      _validationEvents.value = Event(Validation.passwordNotMatch(StringIds.error_password_is_not_match))
      isValid = false
    }

    return isValid
  }
}
