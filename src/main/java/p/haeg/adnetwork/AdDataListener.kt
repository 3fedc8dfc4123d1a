package p.haeg.adnetwork

/**
 * Adds to an ad's event data what one enricher knows (click URL, decoded markup...), then hands the
 * data on to the callback.
 */
interface AdDataListener {
    fun enrich(params: AdData4, dataEnricherCallback: ResultCallback)
}
