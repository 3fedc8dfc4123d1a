/*
 * Pairs a ValidationStatus with an optional message of any type. Most factories fix the status for
 * one form-field failure and take only the message. common and maxAttempted take the status from
 * the caller.
 */
package com.obveren.model

data class Validation(val status: ValidationStatus, val message: Any?) {

    constructor(status: ValidationStatus) : this(status, null)

    companion object {

        // Leaves the message null; the second overload adds one.
        fun common(status: ValidationStatus): Validation =
            Validation(status)

        fun common(status: ValidationStatus, message: Any?): Validation =
            Validation(status, message)

        // Builds exactly the same value as common(status), with no message.
        fun maxAttempted(status: ValidationStatus): Validation =
            Validation(status)

        // The message is passed through unchanged, so its type is up to the caller.
        fun invalidEmail(message: Any?): Validation =
            Validation(ValidationStatus.INVALID_EMAIL, message)

        fun emptyEmail(message: Any?): Validation =
            Validation(ValidationStatus.EMPTY_EMAIL, message)

        fun invalidPassword(message: Any?): Validation =
            Validation(ValidationStatus.INVALID_PASSWORD, message)

        fun emptyPassword(message: Any?): Validation =
            Validation(ValidationStatus.EMPTY_PASSWORD, message)

        fun invalidConfirmPassword(message: Any?): Validation =
            Validation(ValidationStatus.INVALID_CONFIRM_PASSWORD, message)

        fun emptyConfirmPassword(message: Any?): Validation =
            Validation(ValidationStatus.EMPTY_CONFIRM_PASSWORD, message)

        fun passwordNotMatch(message: Any?): Validation =
            Validation(ValidationStatus.PASSWORD_NOT_MATCH, message)
    }
}
