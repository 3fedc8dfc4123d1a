/*
 * Bundles a data stream, an expiry and a metadata map so they can be stored in a cache together.
 */
package app.cache.storage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CachedResponse {

    public final InputStream data;
    public final CacheExpiry expiry;
    public final Map metadata;

    public CachedResponse(InputStream data, CacheExpiry expiry, Map metadata) {
        this.data = data;
        this.expiry = expiry;
        // Copies the map, so later changes by the caller do not show here; a null map becomes an
        // empty one, so getMetadata never returns null.
        this.metadata = metadata == null ? new HashMap() : new HashMap(metadata);
    }

    public InputStream getData() {
        return data;
    }

    public CacheExpiry getExpiry() {
        return expiry;
    }

    public Map getMetadata() {
        return metadata;
    }
}
