/*
 * Checks registration input and reports each result through events as an Event wrapping a
 * Validation. submitRegistration runs the three field checks and posts SUCCESS only when none of
 * them failed.
 */
package app.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.StringIds
import com.obveren.model.Event
import com.obveren.model.Validation
import com.obveren.model.ValidationStatus

class RegisterViewModel : ViewModel() {
    private val _events = MutableLiveData<Event<Validation>>()
    val events: LiveData<Event<Validation>> get() = _events

    /**
     * All three checks run without an early return, so each failing one sets its own event in
     * turn. Names are trimmed, so a blank name fails, but gender is not, so a single space passes.
     * Active observers see every event; an inactive one sees only the last.
     */
    private fun validateFields(firstName: String, lastName: String, gender: String): Boolean {
        var valid = true
        if (firstName.trim().isEmpty()) {
            _events.value = Event(Validation.common(ValidationStatus.EMPTY_FIRST_NAME, StringIds.error_field_required))
            valid = false
        }
        if (lastName.trim().isEmpty()) {
            _events.value = Event(Validation.common(ValidationStatus.EMPTY_LAST_NAME, StringIds.error_field_required))
            valid = false
        }
        if (gender.isEmpty()) {
            _events.value = Event(Validation.common(ValidationStatus.EMPTY_GENDER, StringIds.error_field_required))
            valid = false
        }
        return valid
    }

    fun submitRegistration(
            username: String,
            password: String,
            confirmPassword: String
    ) {
        if(validateFields(username, password, confirmPassword)) {
            _events.value = Event(Validation.common(ValidationStatus.SUCCESS))
        }
    }
}
