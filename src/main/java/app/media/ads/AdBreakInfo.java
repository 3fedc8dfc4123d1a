/*
 * Immutable value describing an ad break by name, position and start time. The create factory
 * validates the three values and, on a bad one, logs an error through ErrorLogger and returns null
 * instead of throwing. fromMap reads the values from "adbreak.*" map keys and passes them through
 * create, so both factories share the same rules.
 */
package app.media.ads;

import java.util.Map;

import logging.ErrorLogger;
import maps.MapExtractor;

public class AdBreakInfo {
    public final String name;
    public final long position;
    public final double startTime;

    public AdBreakInfo(String name, long position, double startTime) {
        this.name = name;
        this.position = position;
        this.startTime = startTime;
    }

    /**
     * Checks run in the order name, position, start time, and the first failure returns null after
     * one log line; a break such as ("pre-roll", 1, 0.0) passes all three and is built.
     */
    public static AdBreakInfo create(String name, long position, double startTime) {
        if (name == null || name.length() == 0) {
            ErrorLogger.log("Media", "AdBreakInfo", "create - Error creating AdBreakInfo, name must not be empty");
            return null;
        }
        // Position counts from one, so 0 and every negative value are rejected.
        if (position < 1) {
            ErrorLogger.log("Media", "AdBreakInfo", "create - Error creating AdBreakInfo, position must be greater than zero");
            return null;
        }
        // Zero is allowed; a negative time, or NaN since it fails the >= test, falls through to
        // the error path.
        if (startTime >= 0.0d) {
            return new AdBreakInfo(name, position, startTime);
        }
        ErrorLogger.log("Media", "AdBreakInfo", "create - Error creating AdBreakInfo, start time must not be less than zero");
        return null;
    }

    public static AdBreakInfo fromMap(Map map) {
        if (map == null) {
            return null;
        }
        // Missing keys yield defaults that fail validation: a null name, position -1 or start time
        // -1.0 each makes create return null.
        return create(MapExtractor.getString(map, "adbreak.name", null), MapExtractor.getLong(map, "adbreak.position", -1L), MapExtractor.getDouble(map, "adbreak.starttime", -1.0d));
    }

    public String getName() {
        return this.name;
    }

    public long getPosition() {
        return this.position;
    }

    public double getStartTime() {
        return this.startTime;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdBreakInfo)) {
            return false;
        }
        AdBreakInfo adBreakInfo = (AdBreakInfo) obj;
        // Start times are compared with ==, so 0.0 and -0.0 count as equal.
        return this.name.equals(adBreakInfo.name) && this.position == adBreakInfo.position && this.startTime == adBreakInfo.startTime;
    }

    public String toString() {
        return "{ class: \"AdBreakInfo\", name: \"" + this.name + "\" position: " + this.position + " startTime: " + this.startTime + "}";
    }
}
