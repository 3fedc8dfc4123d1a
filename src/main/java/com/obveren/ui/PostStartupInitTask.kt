package com.obveren.ui

class PostStartupInitTask(private val activity: MainActivity) : () -> Unit {

    /**
     * Each call repeats both steps; nothing here stops running them twice.
     */
    override fun invoke() {
        // Run post startup init tasks
        activity.checkAgeSignal()
        activity.startNetworkStatus()
    }
}
