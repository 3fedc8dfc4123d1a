package com.obveren.analytics.domain;

/**
 * A page event that also carries the section's title.
 */
public interface SectionPageEvent extends PageEvent {
    String getSectionTitle();
}
