package com.obveren.settings.model

import app.res.StringIds

/** The app theme setting; the ordinal is what ThemePreferences stores. */
enum class Theme {
    LIGHT,
    DARK,
    SYSTEM_DEFAULT;

    fun labelRes(): Int = when (this) {
        LIGHT -> StringIds.light
        DARK -> StringIds.dark
        SYSTEM_DEFAULT -> StringIds.system_default
    }

    companion object {
        fun all(): List<Theme> = entries
    }
}
