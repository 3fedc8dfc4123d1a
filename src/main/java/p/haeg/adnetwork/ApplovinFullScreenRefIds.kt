/*
 * Groups four CacheType ids, one each for the object, the JSON, the creative id and the tag.
 */
package p.haeg.adnetwork

data class ApplovinFullScreenRefIds(
    val obj: CacheType,
    val json: CacheType,
    val creativeId: CacheType,
    val tag: CacheType
)
