package app.cache.storage;

/**
 * Both store and get address an entry by a pair of strings.
 */
public interface CacheStore {

    boolean store(String str, String str2, CachedResponse cachedResponse);

    CacheRecord get(String str, String str2);
}
