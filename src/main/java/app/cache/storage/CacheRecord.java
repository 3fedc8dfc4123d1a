/*
 * Read side of one cache entry: its data stream and its metadata map.
 */
package app.cache.storage;

import java.io.InputStream;
import java.util.Map;

public interface CacheRecord {

    InputStream getData();

    Map getMetadata();
}
