package app.ui

import com.newrelic.agent.android.NewRelic

import app.logging.Logger

/**
 * Records a handled [Exception] with New Relic and logs it.
 * @param exception Exception to log.
 */
fun reportException(exception: Exception) {
    NewRelic.recordHandledException(exception)
    Logger.tag("AppException").d(exception)
}

fun reportMessage(message: String?) {
    // Null messages are dropped. The new exception's stack trace starts in this function.
    message?.let { reportException(Exception(it)) }
}

/**
 * The given exception is kept as the cause beneath the message.
 */
fun reportExceptionWithMessage(string: String, exception: Exception) =
    reportException(Exception(string, exception))

/** Logs a failure's message under the same tag; a null message logs nothing. */
fun String?.logError() {
    this?.let { Logger.tag("AppException").error(it) }
}
