// Stand-in for com.urbanairship.analytics.EventType (Airship SDK, not served).
package com.urbanairship.analytics;

public enum EventType {
    APP_BACKGROUND
}
