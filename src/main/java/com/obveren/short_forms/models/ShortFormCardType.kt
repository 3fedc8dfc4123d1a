package com.obveren.short_forms.models

/**
 * Card types of the short-form feed by the type string the API sends.
 */
enum class ShortFormCardType(val value: String) {
    SELRITIA("selritia"),
}
