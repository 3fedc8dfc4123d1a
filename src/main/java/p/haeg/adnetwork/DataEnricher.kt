/*
 * Adds an ad identifier to the enrichment data under CreativeType.TAG. rawId is URL-decoded on
 * first use and the result is cached in id, with the ad's own id as the fallback.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher

public class DataEnricher(
    coroutineDispatcher: CoroutineDispatcher,
) : DataEnricher2(coroutineDispatcher), AdDataListener {

    var rawId: String? = null

    private var id: String? = null

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        // Resolution is deferred until the enricher runs the producer.
        val enricherParams = CreativeType.TAG to { resolveOrDefault(params.adId) }

        enrich(params, dataEnricherCallback, enricherParams)
    }

    fun resolveOrDefault(defaultId: String): Any {
        if (rawId != null) {
            // The decoded id is cached, so later changes to rawId are not picked up unless the
            // cached id is null or blank.
            if (id == null || id?.isBlank() == true) {
                id = urlDecode(rawId!!)
            }
            // If decoding yields null, the caller's default id is returned instead.
            return id ?: defaultId
        }
        return defaultId
    }
}
