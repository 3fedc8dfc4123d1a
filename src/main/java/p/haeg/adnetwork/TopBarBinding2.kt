package p.haeg.adnetwork

/**
 * One caller waiting on a DataEnricher2 run: its data, its callback and the creative types it
 * asked for.
 */
internal data class TopBarBinding2(
    val param: AdData4,
    val callback: ResultCallback,
    val enrichments: List<CreativeType>,
)
