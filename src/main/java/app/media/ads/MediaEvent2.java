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
     * Each map is copied into a new HashMap, so later changes to the caller's maps do not show
     * here. A null map becomes empty, so these fields are never null.
     */
    public MediaEvent2(String str, Map map, Map map2, Map map3, double d10, long j10) {
        this.type = str;
        this.duration = d10;
        this.timestamp = j10;
        if (map != null) {
            this.attributes = new HashMap(map);
        } else {
            this.attributes = new HashMap();
        }
        if (map2 != null) {
            this.metadata = new HashMap(map2);
        } else {
            this.metadata = new HashMap();
        }
        if (map3 != null) {
            this.options = new HashMap(map3);
        } else {
            this.options = new HashMap();
        }
    }

    /**
     * Getters return the internal maps themselves, so a caller's changes alter this event and what
     * equals compares.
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
        return this.type.equals(mediaEvent2.type) && this.attributes.equals(mediaEvent2.attributes) && this.metadata.equals(mediaEvent2.metadata) && this.options.equals(mediaEvent2.options) && this.duration == mediaEvent2.duration && this.timestamp == mediaEvent2.timestamp;
    }
}
