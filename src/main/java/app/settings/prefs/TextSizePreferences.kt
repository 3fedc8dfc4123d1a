/*
 * Keeps the text size setting in SharedPreferences and mirrors it in a StateFlow; setTextSize only
 * writes preferences, and the change listener reloads the flow when the text size key changes.
 */
package app.settings.prefs

import android.content.SharedPreferences
import app.settings.fromLevel
import app.settings.toLevel
import com.obveren.settings.model.TextSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TextSizePreferences(sharePref: SharedPreferences) {

    private val preferences: SharedPreferences = sharePref
    private val textSizeState = MutableStateFlow(loadTextSize())
    /**
     * Held in a field because SharedPreferences keeps registered listeners only weakly.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }

    val textSizeFlow: StateFlow<TextSize> = textSizeState

    /**
     * Runs after the fields above, so the listener is already built when registered.
     */
    init {
        sharePref.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            TEXT_SIZE_PREF_KEY -> textSizeState.value = loadTextSize()
        }
    }

    fun loadTextSize(): TextSize {
        // A missing key reads as level 3 before fromLevel converts it.
        return preferences.getInt(TEXT_SIZE_PREF_KEY, 3).fromLevel()
    }

    fun setTextSize(textSize: TextSize) {
        with(preferences.edit()) {
            putInt(TEXT_SIZE_PREF_KEY, textSize.toLevel())
            apply()
        }
    }

    companion object {
        private const val TEXT_SIZE_PREF_KEY = "text_size"
    }
}
