/*
 * A page event for a section page, which adds the section's title.
 */
package com.obveren.analytics.domain

interface SectionPageEvent : PageEvent {
    val sectionTitle: String
}
