package com.obveren.model

data class Validation<T>(val status: ValidationStatus, val message: T?) {

    constructor(status: ValidationStatus) : this(status, null)

    companion object {

        // status must be a ValidationStatus at runtime, or the cast throws ClassCastException.
        fun <T> common(status: T): Validation<T> =
            Validation(status as ValidationStatus)

        // message shares the type T of status, so T must also fit the message.
        fun <T> common(status: T, message: T): Validation<T> =
            Validation(status as ValidationStatus, message)

        fun <T> maxAttempted(status: T): Validation<T> =
            Validation(status as ValidationStatus)

        fun <T> invalidEmail(message: T?): Validation<T> =
            Validation(ValidationStatus.INVALID_EMAIL, message)

        fun <T> emptyEmail(message: T?): Validation<T> =
            Validation(ValidationStatus.EMPTY_EMAIL, message)

        fun <T> invalidPassword(message: T?): Validation<T> =
            Validation(ValidationStatus.INVALID_PASSWORD, message)

        fun <T> emptyPassword(message: T?): Validation<T> =
            Validation(ValidationStatus.EMPTY_PASSWORD, message)

        fun <T> invalidConfirmPassword(message: T?): Validation<T> =
            Validation(ValidationStatus.INVALID_CONFIRM_PASSWORD, message)

        fun <T> emptyConfirmPassword(message: T?): Validation<T> =
            Validation(ValidationStatus.EMPTY_CONFIRM_PASSWORD, message)

        fun <T> passwordNotMatch(message: T?): Validation<T> =
            Validation(ValidationStatus.PASSWORD_NOT_MATCH, message)
    }
}
