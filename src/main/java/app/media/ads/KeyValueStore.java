package app.media.ads;

import java.util.List;
import java.util.Set;

public interface KeyValueStore {
    boolean contains(String str);

    void clear();

    Set keys();

    List load(String str);

    /**
     * The boolean result tells callers whether the event was stored under the key.
     */
    boolean store(String str, MediaEvent2 mediaEvent);
}
