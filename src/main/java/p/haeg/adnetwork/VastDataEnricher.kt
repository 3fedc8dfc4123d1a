/*
 * Enriches ad data by cleaning its VAST content and handing that work to the parent enrich under
 * the CONTENT creative type. The cleaning first unwraps a CDATA section in place, then runs
 * cleanVast on the same JSON object.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class VastDataEnricher(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : DataEnricher2(coroutineDispatcher), AdDataListener {

    override fun enrich(params: AdData4, dataEnricherCallback: ResultCallback) {
        // The parent runs this lambda for CONTENT. Its result is what cleanVast returns, and
        // cleanVastContent's change reaches cleanVast because put alters the JSON object in place.
        val pairs = CreativeType.CONTENT to {
            cleanVastContent(params.content)
            cleanVast(params.content)
        }

        enrich(
            params,
            dataEnricherCallback,
            pairs,
        )
    }

    // Replaces the VAST content with the unescaped text of its CDATA section
    private fun cleanVastContent(json: JSONObject?): JSONObject? {
        if (json == null) {
            return null
        }
        val vastContent = json.optString("ge_vast_content", "")
        // Only content holding a closing tns:Ad tag is rewritten. Any other content, including a
        // missing key that reads as an empty string, is returned untouched.
        if (vastContent.contains("</tns:Ad>")) {
            val cdataIndex = vastContent.indexOf("<![CDATA[")
            if (cdataIndex >= 0) {
                val endIndex = vastContent.indexOf("]]>")
                // 9 is the length of the CDATA opening marker, so the slice starts just after it.
                // For example, "<![CDATA[x]]>" gives start 9 and end 10, slicing "x".
                val startIndex = cdataIndex + 9
                return json.put(
                    "ge_vast_content",
                    XmlTextUtils.unescapeHtml(MediationUtils.safeSubstring(vastContent, startIndex, endIndex)),
                )
            }
        }
        return json
    }
}
