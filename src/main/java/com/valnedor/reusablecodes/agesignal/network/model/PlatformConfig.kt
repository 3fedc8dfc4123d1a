package com.valnedor.reusablecodes.agesignal.network.model

import com.google.gson.annotations.SerializedName

// Each field is typed Any? so callers need to coerce them explicitly.
data class PlatformConfig(
    val age: Any? = null,

    val isUpper: Any? = null,

    @SerializedName("byPassAgeCheck")
    val byPassAgeCheck: Any? = null,

    @SerializedName("popUpMessage")
    val popupMessages: Map<String, PopupMessage>? = null
) {
    /**
     * Accepts Boolean directly, numbers (non-zero is true), plus the common
     * string-boolean spellings. Anything else falls back to [defaultValue].
     */
    private fun coerceToBoolean(raw: Any?, defaultValue: Boolean): Boolean = when (raw) {
        is Boolean -> raw
        is Number -> raw.toInt() != 0
        is String -> when (raw.lowercase().trim()) {
            "true", "1", "yes" -> true
            "false", "0", "no" -> false
            else -> defaultValue
        }
        else -> defaultValue
    }

    /** Numeric age with safe fallback. Defaults to 18. */
    fun safeAge(default: Int = 18): Int = when (age) {
        is Int -> age
        is Number -> age.toInt()
        is String -> age.toIntOrNull() ?: default
        else -> default
    }

    /**
     * Missing or unrecognised values give the default. The number 0.5 truncates to 0 and reads
     * false. The string " Yes" is trimmed and lowercased to "yes", so it reads true.
     */
    fun safeIsUpper(default: Boolean = false): Boolean = coerceToBoolean(isUpper, default)

    /**
     * The number 2 reads true. The string "2" is not a listed spelling, so it falls back to the
     * default.
     */
    fun safeBypassAgeCheck(default: Boolean = false): Boolean = coerceToBoolean(byPassAgeCheck, default)
}
