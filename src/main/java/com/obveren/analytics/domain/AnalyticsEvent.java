package com.obveren.analytics.domain;

/**
 * Identity and location of a tracked item: id, title, URL, uuid.
 */
public interface AnalyticsEvent {
  String getId();

  String getTitle();

  String getUrl();

  String getUuid();
}
