/*
 * Groups a cached file's name with its two preference keys.
 */
package p.haeg.adnetwork

class CacheFileKeys(
    val fileNameToCache: String,
    val lastCachingTimePrefKey: String,
    val existencePrefKey: String
)
