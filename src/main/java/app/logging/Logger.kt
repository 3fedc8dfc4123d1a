/*
 * Thin wrappers over Timber. TaggedLogger applies its tag before each call, while Logger and
 * Logger2 log untagged or hand out TaggedLoggers. Several names share one level: d, log, print and
 * debug all log at debug, and Logger2's i logs a throwable at info.
 */
package app.logging

import timber.log.Timber

/** Log lines under one tag. They go to Timber, which writes them only where a tree is planted. */
class TaggedLogger(private val tag: String) {
    /**
     * Timber.tag applies only to the next log call, which is why every method sets the tag again.
     */
    fun d(message: String) = Timber.tag(tag).d(message)
    fun d(t: Throwable) = Timber.tag(tag).d(t)
    fun e(t: Throwable?, message: String) = Timber.tag(tag).e(t, message)
    fun log(message: String) = Timber.tag(tag).d(message)
    fun log(t: Throwable) = Timber.tag(tag).d(t)
    fun print(message: String) = Timber.tag(tag).d(message)
    fun debug(message: String) = Timber.tag(tag).d(message)
    fun info(message: String) = Timber.tag(tag).i(message)
    fun warn(message: String) = Timber.tag(tag).w(message)
    fun error(message: String) = Timber.tag(tag).e(message)
}

object Logger {
    fun tag(tag: String) = TaggedLogger(tag)
    fun error(t: Throwable) = Timber.e(t)
}

/**
 * Logger2's instance getter returns the object itself; forTag and tag both build a new
 * TaggedLogger.
 */
object Logger2 {
    fun d(t: Throwable) = Timber.d(t)

    val instance: Logger2
        get() = this

    fun tag(tag: String) = TaggedLogger(tag)
    fun forTag(tag: String) = TaggedLogger(tag)
    fun log(message: String) = Timber.d(message)
    fun logMessage(message: String) = Timber.d(message)
    fun logError(t: Throwable) = Timber.e(t)
    fun i(t: Throwable) = Timber.i(t)
}
