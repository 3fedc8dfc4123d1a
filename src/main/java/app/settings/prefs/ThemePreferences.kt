/*
 * Stores the theme choice as its enum ordinal in SharedPreferences and exposes it as a StateFlow
 * that a change listener refreshes whenever the theme key is written.
 */
package app.settings.prefs

import android.content.SharedPreferences
import com.obveren.settings.model.Theme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ThemePreferences(sharePref: SharedPreferences) {

    private val preferences: SharedPreferences = sharePref
    private val themeState = MutableStateFlow(loadTheme())
    val themeFlow: StateFlow<Theme> = themeState
    /**
     * Kept as a field since SharedPreferences holds its listeners weakly.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }

    init {
        sharePref.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            THEME_PREF_KEY -> themeState.value = loadTheme()
        }
    }

    fun loadTheme(): Theme {
        // Ordinals are what gets saved, so reordering Theme constants changes what stored values
        // mean.
        return preferences.getInt(THEME_PREF_KEY, Theme.SYSTEM_DEFAULT.ordinal).themeFromOrdinal()
    }

    fun setTheme(theme: Theme) {
        with(preferences.edit()) {
            putInt(THEME_PREF_KEY, theme.ordinal)
            apply()
        }
    }

    /**
     * Unknown ints fall back to SYSTEM_DEFAULT, for example a stored value past the last ordinal.
     */
    private fun Int.themeFromOrdinal(): Theme = when (this) {
        Theme.LIGHT.ordinal -> Theme.LIGHT
        Theme.DARK.ordinal -> Theme.DARK
        else -> Theme.SYSTEM_DEFAULT
    }

    companion object {
        private const val THEME_PREF_KEY = "theme"
    }
}
