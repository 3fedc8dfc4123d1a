/*
 * Implements AdDataListener by forwarding every enrich call unchanged to a privately held
 * Base64DataEnricher.
 */
package p.haeg.adnetwork

internal class DataEnricherAdapter : AdDataListener {

    private val delegate = Base64DataEnricher()

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        delegate.enrich(params, dataEnricherCallback)
    }

}
