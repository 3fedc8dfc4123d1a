package startup

import android.app.Application
import timber.log.Timber

/**
 * The process-wide setup BeritaApplication runs first in onCreate: the log tree every Timber call
 * in the app writes to. A second call plants nothing more.
 */
object StartupInitializer {
    fun init(application: Application) {
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
