/*
 * Immutable value describing one ad by id, name, position and length. create checks each value,
 * logging through ErrorLogger under the "AdInfo" tag and returning null at the first bad one
 * rather than throwing. fromMap reads the four values from "ad.*" keys and routes them through
 * create, so map input obeys the same rules.
 */
package app.media.ads;

import java.util.Map;

import logging.ErrorLogger;
import maps.MapExtractor;

public class AdInfo2 {
    public final String id;
    public final double length;
    public final String name;
    public final long position;

    public AdInfo2(String id, String name, long position, double length) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.length = length;
    }

    /**
     * Checks run in the order id, name, position, length; for example id "a1", name "x", position
     * 0 stops at the position check and logs only that error.
     */
    public static AdInfo2 create(String id, String name, long position, double length) {
        if (id == null || id.length() == 0) {
            ErrorLogger.log("Media", "AdInfo", "create - Error creating AdInfo, id must not be empty");
            return null;
        }
        if (name == null || name.length() == 0) {
            ErrorLogger.log("Media", "AdInfo", "create - Error creating AdInfo, name must not be empty");
            return null;
        }
        if (position < 1) {
            ErrorLogger.log("Media", "AdInfo", "create - Error creating AdInfo, position must be greater than zero");
            return null;
        }
        // A length of exactly 0.0 is accepted; negative values and NaN are rejected.
        if (length >= 0.0d) {
            return new AdInfo2(id, name, position, length);
        }
        ErrorLogger.log("Media", "AdInfo", "create - Error creating AdInfo, length cannot be less than zero");
        return null;
    }

    public static AdInfo2 fromMap(Map map) {
        if (map == null) {
            return null;
        }
        // The defaults null, -1 and -1.0 all fail validation, so any missing key makes the result
        // null.
        return create(MapExtractor.getString(map, "ad.id", null), MapExtractor.getString(map, "ad.name", null), MapExtractor.getLong(map, "ad.position", -1L), MapExtractor.getDouble(map, "ad.length", -1.0d));
    }

    public String getId() {
        return this.id;
    }

    public double getLength() {
        return this.length;
    }

    public String getName() {
        return this.name;
    }

    public long getPosition() {
        return this.position;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AdInfo2)) {
            return false;
        }
        AdInfo2 adInfo2 = (AdInfo2) obj;
        // All four fields must match, and the lengths are compared with ==.
        return this.id.equals(adInfo2.id) && this.name.equals(adInfo2.name) && this.position == adInfo2.position && this.length == adInfo2.length;
    }

    public String toString() {
        return "{ class: \"AdInfo\", id: \"" + this.id + "\" name: \"" + this.name + "\" position: " + this.position + " length: " + this.length + "}";
    }
}
