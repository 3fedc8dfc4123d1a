/*
 * Backend used when no extension version is reported. Each registration gets exactly one empty
 * layout info on the caller's executor, so unregistering has nothing to undo.
 */
package app.window

import android.content.Context
import java.util.concurrent.Executor
import util.LayoutCallback
import windowbackend.WindowBackend
import ad.event.transform.WindowLayoutInfoCompat

internal open class FallbackWindowBackend : WindowBackend {
    override fun registerLayoutChangeCallback(
        context: Context,
        executor: Executor,
        callback: LayoutCallback
    ) {
        // Delivered through the given executor, not on the registering thread.
        executor.execute {
            emitEmptyInfo(callback)
        }
    }

    override fun unregisterLayoutChangeCallback(callback: LayoutCallback) = Unit

    companion object {
        private fun emitEmptyInfo(callback: LayoutCallback) {
            val emptyInfo = WindowLayoutInfoCompat(emptyList())
            callback.accept(emptyInfo)
        }
    }
}
