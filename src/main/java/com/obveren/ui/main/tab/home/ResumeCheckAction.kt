/*
 * A resume action that tracks the current screen only if it is not yet tracked.
 */
package com.obveren.ui.main.tab.home

class ResumeCheckAction(private val fragment: HomeTopStoriesFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.hasTrackedScreen) {
            fragment.trackCurrentScreen()
        }
    }
}
