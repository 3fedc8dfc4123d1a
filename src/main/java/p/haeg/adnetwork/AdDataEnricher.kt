/*
 * Delegates ad data enrichment to a Base64DataEnricher, passing the callback through unchanged.
 */
package p.haeg.adnetwork

class AdDataEnricher : AdDataListener {

    private val enricher = Base64DataEnricher()

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        enricher.enrich(params, dataEnricherCallback)
    }
}
