/*
 * For each requested creative type, copies the matching enriched value onto param: HTML and TAG as
 * strings, and CONTENT as a JSONObject. Types without a map entry, and any other type, are
 * skipped. A value of the wrong type throws ClassCastException.
 */
@file:JvmName("DataEnricherUtils")

package p.haeg.adnetwork

import org.json.JSONObject
import java.util.concurrent.ConcurrentMap

fun applyEnrichedData(
    param: AdData4,
    dataEnricherKeys: List<CreativeType>,
    enrichedDataMap: ConcurrentMap<CreativeType, Any>
) {
    for (creativeType in dataEnricherKeys) {
        when (creativeType) {
            CreativeType.HTML -> enrichedDataMap[creativeType]?.let {
                param.html = it as String
            }

            CreativeType.TAG -> enrichedDataMap[creativeType]?.let {
                param.tag = it as String
            }

            CreativeType.CONTENT -> enrichedDataMap[creativeType]?.let {
                param.content = it as JSONObject
            }

            else -> {}
        }
    }
}
