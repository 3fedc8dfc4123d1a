/*
 * Pairs a VAST reference id with an MRAID one, which defaults to CacheType.UNCACHEABLE.
 */
package p.haeg.adnetwork

internal data class BigoRefIdParams(
    val vastRefId: CacheType,
    val mraidRefId: CacheType = CacheType.UNCACHEABLE
)
