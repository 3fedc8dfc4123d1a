/*
 * Waits until the fragment's lifecycle is resumed, then loads the micro site for the component's
 * label.
 */
package com.obveren.ui.main.tab.home.section_landing

import androidx.lifecycle.withResumed
import com.obveren.content.model.WebViewComponent

internal suspend fun SectionLandingFragment.loadMicroSiteWhenResumed(component: WebViewComponent) {
    lifecycle.withResumed { loadMicroSite(component.label) }
}
