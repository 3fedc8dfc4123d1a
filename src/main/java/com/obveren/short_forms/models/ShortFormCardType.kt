package com.obveren.short_forms.models

/**
 * Card types of the short-form feed, as the server names them in fast.card_type.
 */
enum class ShortFormCardType(val value: String) {
    SELRITIA("selritia"),
}
