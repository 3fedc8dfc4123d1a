/*
 * Holds an Android Context as a read-only property for passing around.
 */
package app.core

import android.content.Context

class AppContextHolder(val context: Context)
