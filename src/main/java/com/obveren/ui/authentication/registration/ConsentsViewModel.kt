/*
 * Runs the consent step of registration: submitRegistration checks the date of birth, terms
 * agreement and network, stores the date of birth and opt-in tags on the shared SSOUser object,
 * then calls signUp on the repository. Validation results and loading show/hide go out as one-shot
 * Event values on validationEvents, and the sign-up outcome comes back on consentLiveData. A
 * private submitted flag links the two: it is set just before signUp and cleared whenever a result
 * passes the filter.
 */
package com.obveren.ui.authentication.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.res.StringIds
import app.ui.NetworkMonitor2
import app.ui.buildAnalyticsTags
import com.obveren.account.repository.AuthenticationRepository
import com.obveren.content.model.SSOResult
import com.obveren.content.model.SSOUser
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus
import com.valnedor.mobilesso.MCMobileSSOAuthStatus
import java.util.Calendar
import java.util.regex.Pattern
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import result.Outcome

class ConsentsViewModel(private val authRepository: AuthenticationRepository) : ViewModel() {
    /**
     * True only between a submit and the next result that passes the consent filter.
     */
    private var submitted = false

    val sessionLiveData: LiveData<Outcome> = authRepository.authStateFlow.asLiveData()

    val consentLiveData: LiveData<Event<SSOResult>> = authRepository.events
        .filter { result ->
            val status = result.mcMobileSSOAuthStatus
            // && binds tighter than ||, so Authenticated passes only after a submit, while any
            // failure status passes even when nothing was submitted.
            submitted && status == MCMobileSSOAuthStatus.Authenticated || status in failureStatuses
        }
        .map { status ->
            submitted = false
            // The whole SSOResult is wrapped in an Event, despite the lambda's name; the map step
            // has already cleared submitted, so a later Authenticated is dropped until the next
            // submit.
            Event(status)
        }.asLiveData()

    companion object {
        private val failureStatuses = listOf(
            MCMobileSSOAuthStatus.ErrorSignup,
            MCMobileSSOAuthStatus.ErrorSignin,
            MCMobileSSOAuthStatus.Unknown,
            MCMobileSSOAuthStatus.Error
        )
    }

    private val _validationEvents = MutableLiveData<Event<Validation>>()

    val validationEvents: LiveData<Event<Validation>>
        get() = _validationEvents

    fun submitRegistration(
        day: Int,
        month: Int,
        year: Int,
        optIn: Boolean,
        optIn1: Boolean,
        termsAndConditionAgreed: Boolean
    ) {
        // When this returns false, LOADING_HIDE is set after any error event validateInput already
        // emitted.
        val valid = validateInput(day, month, year, termsAndConditionAgreed)
        if (valid) {
            // Only year, month and day are set, so the current time of day is kept; for example,
            // input 15/3/2000 becomes calendar.set(2000, 2, 15).
            val calendar = Calendar.getInstance()
            //java.util.Calendar.MONTH starts with zero rather than 1
            calendar.set(year, month - 1, day)
            val dateOfBirth = calendar.time
            // SSOUser is a shared object, so these values persist and are the ones signUp
            // receives.
            SSOUser.dob = dateOfBirth
            SSOUser.optIn = buildAnalyticsTags(
                optIn,
                optIn1
            )
            // This must be set before signUp so the resulting Authenticated passes the consent
            // filter.
            submitted = true
            _validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_SHOW))
            authRepository.signUp(SSOUser)
            return
        }
        _validationEvents.value = Event(Validation.common(ValidationStatus.LOADING_HIDE))
    }

    fun validateInput(
        day: Int,
        month: Int,
        year: Int,
        termsAndConditionAgreed: Boolean
    ): Boolean {
        // No early return here: the date checks still run and may emit later events, and the final
        // check below returns false.
        if (!termsAndConditionAgreed) {
            _validationEvents.value = Event(Validation.common(ValidationStatus.NOT_AGREE_TERM_CONDITION))
        }
        // Network loss is reported before any date error.
        if (NetworkMonitor2.instance.isDisconnected()) {
            _validationEvents.value = Event(Validation.common(ValidationStatus.NETWORK_ERROR))
            return false
        }
        // A zero in any field means the date was left empty.
        return if (day == 0 || month == 0 || year == 0) {
            _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_field_required))
            false // dob empty is not allowed
        } else {
            // The integers are joined without padding, such as "5/3/2004", so the optional leading
            // zeros let single digits match; years are limited to 1900–2099.
            val dobPattern = Pattern.compile("(0?[1-9]|[12]\\d|3[01])/(0?[1-9]|1[012])/((19|20)\\d\\d)")
            var valid = dobPattern.matcher("$day/$month/$year").matches()
            if (!valid) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            // Years divisible by 4 allow up to 29 days in February; other years allow only 28.
            if (month == 2 && day > 29 && year % 4 == 0) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            if (month == 2 && day > 28 && year % 4 != 0) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            if ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            // Calendar.MONTH is zero-based, which matches the month - 1 used when building
            // selectedDOB.
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val currentMonth = Calendar.getInstance()[Calendar.MONTH]
            // A year-only difference gives a rough range check; the exact day comparison comes
            // below.
            val age = currentYear - year
            if (age !in 5..85) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            val selectedDOB = Calendar.getInstance()

            //java.util.Calendar.MONTH starts with zero rather than 1
            selectedDOB[year, month - 1] = day
            // Both bounds are cloned from selectedDOB, so they share its time of day and the
            // comparisons depend only on the date.
            val minimumDOB = selectedDOB.clone() as Calendar
            minimumDOB[currentYear - 5, currentMonth] = currentDay
            val maximumDOB = selectedDOB.clone() as Calendar
            maximumDOB[currentYear - 85, currentMonth] = currentDay
            if (selectedDOB == Calendar.getInstance() || selectedDOB.after(Calendar.getInstance())) {
                _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                return false
            }
            when {
                // A birth date falling on today's date five years ago counts as too young and is
                // rejected.
                selectedDOB.timeInMillis >= minimumDOB.timeInMillis -> {
                    // younger than the minimum age of 5
                    valid = false
                    _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                }
                // Likewise, a birth date on or before today's date 85 years ago counts as too old.
                selectedDOB.timeInMillis <= maximumDOB.timeInMillis -> {
                    // older than the maximum age of 85
                    valid = false
                    _validationEvents.value = Event(Validation.common(ValidationStatus.INVALID_DOB, StringIds.error_dob_invalid))
                }
            }
            // True only if every date check passed and the terms were agreed.
            if (valid && termsAndConditionAgreed) {
                return true
            }
            false
        }
    }
}
