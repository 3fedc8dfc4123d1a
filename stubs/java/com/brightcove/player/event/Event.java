// Stand-in for com.brightcove.player.event.Event (Brightcove player SDK, not served).
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    public static final String VOLUME = "volume";
    public static final String VIDEO = "video";
    public static final String PLAYHEAD_POSITION = "playheadPosition";
    public static final String SEEK_POSITION = "seekPosition";

    public final Map<String, Object> properties;
    private final String type;

    public Event(String type) {
        this(type, null);
    }

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<>();
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Event{type=" + type + ", properties=" + properties + "}";
    }
}
