/*
 * Records in SharedPreferences that onboarding has been shown. apply updates memory at once and
 * writes to disk in the background.
 */
package onboarding

import android.content.SharedPreferences

class OnboardingPrefs(private val sharePref: SharedPreferences) {
    fun markOnboardingShown() {
        val editor = sharePref.edit()
        editor.putBoolean(PREF_ONBOARDING, true)
        editor.apply()
    }

    companion object {
        private const val PREF_ONBOARDING = "pref_onboarding"
    }
}
