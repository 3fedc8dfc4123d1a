/*
 * Holds a cache type for the web view, the Android dialog and ExoPlayer, each defaulting to
 * UNCACHEABLE.
 */
package p.haeg.adnetwork

data class PrebidMediationRefIdParams(
    val webView: CacheType = CacheType.UNCACHEABLE,
    val androidDialog: CacheType = CacheType.UNCACHEABLE,
    val exoPlayer: CacheType = CacheType.UNCACHEABLE
)
