/*
 * Chooses a window backend from the extensions API level read at call time, testing thresholds
 * from highest to lowest so that each level maps to exactly one backend.
 */
package app.window

import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1
import windowbackend.WindowBackend
import windowcore.ExtensionsVersion
import windowcore.WindowAdapter

abstract class WindowBackendProvider : WindowBackend {
    companion object Factory {
        // Picks the newest backend that the reported extensions version supports
        fun createBackend(
            component: WindowLayoutComponent,
            adapter: WindowAdapter
        ): WindowBackend {
            val extensionsVersion = ExtensionsVersion.apiLevel()
            return when {
                extensionsVersion >= 9 -> ExtensionBackendApi9(component, adapter)
                extensionsVersion >= 6 -> ExtensionBackendApi6(component, adapter)
                // Levels 2 to 5 get the base ExtensionBackend with its per-context dispatchers.
                extensionsVersion >= 2 -> ExtensionBackend(component, adapter)
                // Level 1 uses the library's own API 1 backend; zero, a negative value or anything
                // else falls to the fallback.
                extensionsVersion == 1 -> ExtensionWindowBackendApi1(component, adapter)
                else -> FallbackWindowBackend()
            }
        }
    }
}
