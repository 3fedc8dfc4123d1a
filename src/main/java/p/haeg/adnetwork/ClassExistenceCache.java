package p.haeg.adnetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * Which classes were found on the class path, as isClassAvailableCached looked them up. The answers
 * are kept in local storage across launches; after an app or SDK update (outdated) the stored
 * answers are dropped, since the class path may have changed.
 */
public class ClassExistenceCache {

    private static final String STORAGE_KEY = "class_existence_cache";

    private final Map<String, Boolean> entries;

    public ClassExistenceCache(boolean outdated) {
        LocalStorage storage = LocalStorage.peekInstance();
        if (storage == null) {
            entries = new HashMap<>();
        } else if (outdated) {
            storage.removeKey(STORAGE_KEY);
            entries = new HashMap<>();
        } else {
            entries = new HashMap<>(storage.getMap(STORAGE_KEY, String.class, Boolean.class));
        }
    }

    public synchronized boolean hasEntry(String className) {
        return entries.containsKey(className);
    }

    public synchronized boolean getEntry(String className) {
        Boolean found = entries.get(className);
        return found != null && found;
    }

    public synchronized void putEntry(String className, boolean found) {
        entries.put(className, found);
        LocalStorage storage = LocalStorage.peekInstance();
        if (storage != null) {
            storage.putMap(STORAGE_KEY, entries, String.class, Boolean.class);
        }
    }
}
