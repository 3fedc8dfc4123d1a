package p.haeg.adnetwork

/**
 * The process's default uncaught-exception handler while the SDK runs: a crash whose stack passes
 * through the SDK's own code is handed to the callback first; every crash then goes on to the
 * handler that was installed before.
 */
class ExceptionHandler(private val callback: Callback) : Thread.UncaughtExceptionHandler {

    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    interface Callback {
        /** An uncaught exception from the SDK's code. */
        fun onException(exception: Throwable)

        /** The SDK has started; exceptions kept from earlier runs may be sent now. */
        fun onComplete()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (isFromSdk(throwable)) {
            try {
                callback.onException(throwable)
            } catch (e: Exception) {
                MibeFenLogger.logException(e)
            }
        }
        previous?.uncaughtException(thread, throwable)
    }

    private fun isFromSdk(throwable: Throwable): Boolean =
        generateSequence(throwable) { it.cause }.any { error ->
            error.stackTrace.any {
                it.className.startsWith("p.haeg.adnetwork.") || it.className.startsWith("com.mibefen.")
            }
        }
}
