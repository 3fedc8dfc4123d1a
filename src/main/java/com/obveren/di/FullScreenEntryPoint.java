/*
 * Declares a single accessor returning an AnalyticsManager, and each implementation chooses the
 * instance it returns.
 */
package com.obveren.di;

import com.obveren.analytics.AnalyticsManager;

public interface FullScreenEntryPoint {
    AnalyticsManager analyticsManager();
}
