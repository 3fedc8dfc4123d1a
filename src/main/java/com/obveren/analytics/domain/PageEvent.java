package com.obveren.analytics.domain;

/**
 * Data common to every tracked page view, including scroll progress.
 */
public interface PageEvent {
    UserData getUserData();

    String getPreviousPageName();

    AnalyticsToolsData getAnalyticsToolsData();

    ViewedPercentage getViewedPercentage();
}
