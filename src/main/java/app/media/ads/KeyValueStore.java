/*
 * Contract for storing MediaEvent2 values under string keys, and for listing, loading and clearing
 * them.
 */
package app.media.ads;

import java.util.List;
import java.util.Set;

public interface KeyValueStore {
    boolean contains(String key);

    void clear();

    Set keys();

    List load(String key);

    boolean store(String key, MediaEvent2 mediaEvent);
}
