/*
 * Marker interface that adds no members to PageEvent and only narrows the type.
 */
package com.obveren.analytics.domain;

public interface HomePageEvent extends PageEvent {
}
