/*
 * Waits until the fragment is resumed, then records the page view.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.lifecycle.withResumed

internal suspend fun SectionLandingFragment.trackPageViewWhenResumed() {
    lifecycle.withResumed { trackPage() }
}
