/*
 * Reads identifiers kept in the private Settings shared preferences and creates one identifier on
 * first use, stored so later calls return the same value.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {
    companion object {
        const val SHARED_PREFS_FILE = "Settings"
        private const val ID = "sui_ac_id"
        private const val SUI_ID = "suiId"

        /**
         * Returns the stored id, or generates, stores and returns a new one when none is stored.
         */
        fun getCachedIDOrCreateNew(context: Context): String {
            val settingsPrefs = context.getSharedPreferences(SHARED_PREFS_FILE,
                    Context.MODE_PRIVATE)
            // A missing key and a stored empty string both count as absent and lead to a new id.
            var id = settingsPrefs.getString(ID, "") ?: ""
            if (id.isEmpty()) {
                id = IDGen.generateID()
                settingsPrefs.edit().putString(ID, id).apply()
            }
            return id
        }


        fun getCachedOldSuiJson(context: Context): String? {
            val settings = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            // Reads a different key from the generated id, and returns null when that key was
            // never stored.
            return settings.getString(SUI_ID, null)
        }
    }
}
