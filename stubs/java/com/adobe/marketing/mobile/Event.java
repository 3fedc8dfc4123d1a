// Stand-in for com.adobe.marketing.mobile.Event (Adobe Experience Platform SDK, not served).
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    private final String name;
    private final String type;
    private final String source;
    private final Map<String, Object> eventData;

    public Event(String name, String type, String source, Map<String, Object> eventData) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.eventData = eventData != null ? new HashMap<>(eventData) : new HashMap<>();
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public Map<String, Object> getEventData() {
        return eventData;
    }
}
