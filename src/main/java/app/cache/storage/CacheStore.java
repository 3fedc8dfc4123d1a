/*
 * Stores cached responses and looks records back up by cache name and key.
 */
package app.cache.storage;

public interface CacheStore {

    boolean store(String cacheName, String key, CachedResponse cachedResponse);

    CacheRecord get(String cacheName, String key);
}
