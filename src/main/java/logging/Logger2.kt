package logging

import timber.log.Timber

/**
 * The app's debug log (HTTP traffic, parse problems); lines go to Timber.
 */
object Logger2 {
    fun log(message: String) {
        Timber.d(message)
    }
}
