/*
 * Reads the Prebid cache id from the ad response once, at construction, and passes it to handleBid
 * whenever a reference is bound. Errors during resolution are logged rather than thrown.
 */
package p.haeg.adnetwork

import android.util.ArrayMap
import java.lang.ref.WeakReference

internal class PrebidCacheIdResolver(
    adNetworkParams: AdNetworkParams,
    private val adUUIDReflectionId: CacheType
) : PrebidBidHandler(adNetworkParams) {

    private var cacheId: String? = null

    init {
        try {
            resolveCacheId()
        } catch (ex: Exception){
            MibeFenLogger.logException(ex)
        }
    }

    override fun bindReference(adView: WeakReference<Any>) {
        try{
            // handleBid still runs when no id was resolved, receiving an empty id.
            handleBid(adView, cacheId?:"")
        } catch (ex: Exception){
            // a failed hand-off is ignored
        }
    }

    private fun resolveCacheId() {
        val adResponseObj = getAdNetworkParams().adReference

        val adResponse = adResponseObj?.let {
            AdDataFetcher.fetch(
                eventType = adUUIDReflectionId,
                savedObject = it,
                key = "hb_cache_id",
                md = getPlayerConfig()?.getAdUuid()?.getMd()
            )?.parent
        } as? ArrayMap<*, *>

        // Only an ArrayMap parent is read; any other type leaves cacheId null.
        cacheId = adResponse?.get("hb_cache_id") as? String
    }
}
