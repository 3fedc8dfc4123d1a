package p.haeg.adnetwork

import android.util.ArrayMap
import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

/**
 * Checks whether a loaded ad comes from Prebid.
 *
 * The Prebid cache ids stored under [cacheKeys] are read from the Prebid object of the current ad.
 * If the ad content mentions Prebid and contains one of these ids, a format-specific result is
 * returned.
 */
class PrebidCacheLookup(val adNetworkParams: AdNetworkParams) : AdNetworkHandler {

    /**
     * Keys under which Prebid stores the ids of its cached bids.
     */
    val cacheKeys = listOf(
        "hb_cache_id_local",
        "hb_cache_id",
        "hb_uuid"
    )

    /**
     * @param ad The adapter of the loaded ad.
     * @return A format-specific result if this is a verified Prebid ad, or null otherwise.
     */
    override fun findResponseMapper(ad: AdAdapter<*>?): AdResponseMapper? {
        // Both checks must pass, otherwise the result is null. The Prebid object is resolved here
        // and again inside resolveCache().
        if (hasCachedAd() && !isPrebidDisabled()) {
            val cacheMap = resolveCache()
            // Insertion order follows cacheKeys, so findInCacheMap() tries the ids' keys in that
            // same order.
            val cacheIds = LinkedHashMap<String, String>()
            for (key in cacheKeys) {
                // Non-string, missing or blank values are dropped, and a leading "Prebid_" is
                // stripped. For example, "Prebid_abc" becomes "abc", and "Prebid_" alone is
                // dropped.
                val cacheId = ((cacheMap[key] as? String)?.removePrefix("Prebid_") ?: "")
                    .takeIf { it.isNotBlank() }
                if (cacheId != null) {
                    cacheIds[key] = cacheId
                }
            }

            // A String from getData() wins, and the raw ad data is the fallback.
            var adContent = ad?.getData() as? String ?: ad?.getHtmlMarkup()
            // For native ads the adapter content is replaced by the first URL found under the
            // cache keys. If no URL is found, the content is null and the result is null.
            if (adNetworkParams.mediatorData.format == AdFormat.NATIVE) {
                adContent = findInCacheMap(cacheIds)
            }

            // The content must mention "prebid" in any case and contain one of the ids exactly.
            // With no ids, nothing can match.
            if (adContent != null && adContent.contains("prebid", ignoreCase = true)) {
                for (cacheId in cacheIds.values) {
                    if (adContent.contains(cacheId)) {
                        // The first matching id decides. The remaining ids are not checked.
                        return getFormatSpecificAdAdapter()
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns true if a Prebid object is available for the current ad.
     */
    fun hasCachedAd(): Boolean {
        return BiddingObjectProvider.resolvePrebidObject(adNetworkParams) != null
    }

    /**
     * Returns true if the Prebid SDK is not enabled for the current ad format.
     */
    fun isPrebidDisabled(): Boolean {
        return !AdNetworkManager.getDefaultInstance().validateAdapter(
            AdSdk.PREBID,
            adNetworkParams.mediatorData.format
        )
    }

    /**
     * Ad network config whose method descriptors are used for the reflective lookups.
     */
    var config: AdNetworkConfig15? = null

    /**
     * Initializers run in textual order. This block must stay below the config declaration so that
     * its "= null" does not overwrite the loaded value.
     */
    init {
        loadConfig()
    }

    fun loadConfig() {
        // Stays null when no adapter is registered or the adapter is not an
        // AdNetworkConfigProvider.
        config = (AdNetworkManager.getDefaultInstance().getAdapter(
            adNetworkParams.mediatorData.adSdk,
            adNetworkParams.mediatorData.format
        ) as? AdNetworkConfigProvider)?.getConfig()
    }

    /**
     * Returns the first non-empty Prebid cache map found for one of the [cacheKeys],
     * or an empty map if there is none.
     */
    fun resolveCache(): ArrayMap<*, *> {
        // Keys are tried in cacheKeys order. An empty map is skipped so that a later key can still
        // supply a non-empty one.
        BiddingObjectProvider.resolvePrebidObject(adNetworkParams)?.let { prebidObject ->
            cacheKeys.forEach { key ->
                fetchCacheMap(prebidObject, key)?.let { cacheMap ->
                    if (cacheMap.isNotEmpty()) return cacheMap
                }
            }
        }
        // An empty map lets the caller's lookups return null instead of handling a missing map.
        return ArrayMap<Any, Any>()
    }

    /**
     * Reads the Prebid cache map that holds [key] from the Prebid object.
     *
     * @param prebidAdObject The Prebid object retrieved from [BiddingObjectProvider].
     * @return The cache map [ArrayMap], or null if it cannot be read.
     */
    fun fetchCacheMap(prebidAdObject: Any, key: String): ArrayMap<*, *>? {
        return try {
            // With no config, a null descriptor is passed. Any exception is logged and becomes
            // null, so a failing key does not stop the loop in resolveCache().
            AdDataFetcher.fetch(
                CacheType.UNCACHEABLE,
                prebidAdObject,
                key,
                config?.getPData()?.md
            )?.parent as? ArrayMap<*, *>
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
            null
        }
    }

    /**
     * Creates the result for the current ad format, or null for other formats.
     */
    fun getFormatSpecificAdAdapter(): AdResponseMapper? {
        return when (adNetworkParams.mediatorData.format) {
            AdFormat.BANNER -> BidderAdapterFactory("")
            AdFormat.INTERSTITIAL -> BidderAdapterFactory2("")
            AdFormat.REWARDED -> BidderAdapterFactory3("")
            AdFormat.NATIVE -> BidderInfo(InAppBiddingProvider(), "")
            else -> null
        }
    }

    /**
     * Only the first value starting with "http" (which includes "https") is returned. The result
     * is null when none does.
     */
    fun getVideoUrlFromAd(cacheKey: String): String? {
        return AdDataFetcher.getStringOrEmpty(
            CacheType.GAM_PREBID_NATIVE_STRING,
            adNetworkParams.adReference,
            cacheKey,
            null,
            config?.adData?.md
        ).firstOrNull {
            it.value.startsWith("http")
        }?.value
    }

    /**
     * Returns the first non-blank URL found under the keys of [cacheMap],
     * then under the remaining [cacheKeys].
     */
    fun findInCacheMap(cacheMap: Map<String, String>): String? {
        // Each key is tried at most once. If only hb_uuid has an id, the order is hb_uuid,
        // hb_cache_id_local, hb_cache_id.
        return cacheMap.keys.firstNotNullOfOrNull { key ->
            getVideoUrlFromAd(key)?.takeIf { it.isNotBlank() }
        } ?: cacheKeys.filterNot {
            cacheMap.containsKey(it)
        }.firstNotNullOfOrNull { key ->
            getVideoUrlFromAd(key)?.takeIf { it.isNotBlank() }
        }
    }
}
