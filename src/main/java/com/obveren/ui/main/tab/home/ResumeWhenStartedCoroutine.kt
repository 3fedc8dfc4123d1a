/*
 * Suspends until the fragment is resumed, then tracks the screen unless already tracked.
 */
package com.obveren.ui.main.tab.home

import androidx.lifecycle.withResumed

suspend fun HomeTopStoriesFragment.resumeWhenStarted() {
    lifecycle.withResumed {
        if (!hasTrackedScreen) {
            trackCurrentScreen()
        }
    }
}
