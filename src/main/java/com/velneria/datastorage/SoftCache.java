package com.velneria.datastorage;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values are held by soft references, so the GC may drop them under memory pressure; get returns
 * null both for absent and collected entries.
 */
public class SoftCache<K, V> {

    /**
     * The internal HashMap that will hold the SoftReference.
     */
    private ConcurrentHashMap<K, SoftValue> cache = new ConcurrentHashMap<K, SoftValue>();

    /**
     * Reference queue for cleared SoftReference objects.
     */
    private ReferenceQueue queue = new ReferenceQueue();

    /**
     * Puts a key/value pair into the cache.
     */
    public void put(K key, final V value) {
        // Purges collected entries first so dead keys do not pile up as new values are added.
        removeCollected();
        cache.put(key, new SoftValue(value, queue, key));
    }

    /**
     * Based on a key, retrieve the value from cache.
     */
    public V get(K key) {
        V result = null;
        // We get the SoftReference represented by that key
        SoftReference<V> softRef = cache.get(key);
        if (softRef != null) {
            // From the SoftReference we get the value, which can be
            // null if it was garbage collected
            result = (V) softRef.get();
            // The referent was collected, so the stale map entry is removed here as well.
            if (result == null) {
                // If the value has been garbage collected, remove the
                // entry from the HashMap.
                cache.remove(key);
            }
        }
        return result;
    }

    /**
     * Removes all the entries in the cache.
     */
    public void clear() {
        removeCollected();
        cache.clear();
    }

    /**
     * Removes all the entries whose values have been garbage collected.
     * <p/>
     * put() and clear() call this method to keep the cache clean.
     */
    protected void removeCollected() {
        // Stop if no more references in the queue
        SoftReference ref;
        while ((ref = (SoftReference) queue.poll()) != null) {
            // Since we now have this ref, its value has been cleared
            // by gc, so we want to remove the SoftValue
            // which contains ref's key from the HashMap
            cache.remove(((SoftValue) ref).key);
        }
    }

    /**
     * To identify a SoftReference and the entry to remove.
     */
    class SoftValue extends SoftReference<V> {

        /**
         * Kept so a reference taken from the queue can find its map entry.
         */
        private final K key;

        public SoftValue(V referent, ReferenceQueue queue, K key) {
            super(referent, queue);
            this.key = key;
        }
    }
}
