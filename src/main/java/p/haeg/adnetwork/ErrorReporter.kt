package p.haeg.adnetwork

import android.util.Log

/**
 * Sends the SDK's own exceptions as events. The stack trace is kept under the given key until the
 * event is accepted (AdLogger then archives it), so a report lost with the process goes out with
 * the next report(params) call.
 */
object ErrorReporter {
    private const val SAVED_EXCEPTION = "saved_exception"

    fun report(throwable: Throwable?, key: String, type: ErrorType, name: String, params: AdData4?) {
        val trace = throwable?.let { Log.getStackTraceString(it) } ?: return
        // One report waits at a time: while an earlier one is not yet accepted (its own post may
        // be what failed), it goes out first, with the next report(params) call.
        if (LocalStorage.peekInstance().containsKey(key)) return
        LocalStorage.peekInstance().putStringAsync(key, trace)
        AdLogger.sendEvent(key, type, name, trace, params ?: AdData4("", null))
    }

    fun report(exception: Exception) {
        report(exception, SAVED_EXCEPTION, ErrorType.SDK_EXCEPTION, "exception", null)
    }

    /** Sends the exception an earlier report kept, if any. */
    fun report(params: AdData4?) {
        val saved = LocalStorage.peekInstance().getString(SAVED_EXCEPTION, "")
        if (saved.isNullOrEmpty()) return
        AdLogger.sendEvent(SAVED_EXCEPTION, ErrorType.SDK_EXCEPTION, "exception", saved, params ?: AdData4("", null))
    }
}
