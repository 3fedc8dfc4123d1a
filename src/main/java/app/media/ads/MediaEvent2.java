/*
 * Event carrying a type, a duration, a timestamp and three maps of attributes, metadata and
 * options. The constructor copies each given map into a fresh HashMap and substitutes an empty one
 * for null. Later changes to the caller's maps therefore do not reach the event, and the map
 * getters never return null.
 */
package app.media.ads;

import java.util.HashMap;
import java.util.Map;

public class MediaEvent2 {
    public final Map attributes;
    public final double duration;
    public final Map metadata;
    public final Map options;
    public final long timestamp;
    public final String type;

    /**
     * Copies are shallow: the map objects are new, but their keys and values are shared with the
     * caller's maps.
     */
    public MediaEvent2(String type, Map attributes, Map metadata, Map options, double duration, long timestamp) {
        this.type = type;
        this.duration = duration;
        this.timestamp = timestamp;
        if (attributes != null) {
            this.attributes = new HashMap(attributes);
        } else {
            this.attributes = new HashMap();
        }
        if (metadata != null) {
            this.metadata = new HashMap(metadata);
        } else {
            this.metadata = new HashMap();
        }
        if (options != null) {
            this.options = new HashMap(options);
        } else {
            this.options = new HashMap();
        }
    }

    /**
     * The map getters return the event's own maps, not copies, so a caller that changes one
     * changes this event.
     */
    public Map getMetadata() {
        return this.metadata;
    }

    public String getType() {
        return this.type;
    }

    public Map getAttributes() {
        return this.attributes;
    }

    public double getDuration() {
        return this.duration;
    }

    public Map getOptions() {
        return this.options;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MediaEvent2)) {
            return false;
        }
        MediaEvent2 mediaEvent2 = (MediaEvent2) obj;
        // Maps compare by content through HashMap.equals, so two events built from equal maps with
        // the same type, duration and timestamp are equal.
        return this.type.equals(mediaEvent2.type) && this.attributes.equals(mediaEvent2.attributes) && this.metadata.equals(mediaEvent2.metadata) && this.options.equals(mediaEvent2.options) && this.duration == mediaEvent2.duration && this.timestamp == mediaEvent2.timestamp;
    }
}
