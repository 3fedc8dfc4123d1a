/*
 * Strips each HTMLResource element from the VAST text under ge_vast_content, matching lazily
 * across line breaks, and writes the result back into the same object.
 */
package p.haeg.adnetwork

import org.json.JSONObject

fun cleanVast(jsonObject: JSONObject?): JSONObject? = jsonObject?.stripHtmlResources()

// Removes every <HTMLResource> element from the VAST content.
fun JSONObject?.stripHtmlResources(): JSONObject? = this?.let { obj ->
    obj.put(
        "ge_vast_content",
        obj.optString("ge_vast_content", "").replace(Regex("<HTMLResource>.*?</HTMLResource>", RegexOption.DOT_MATCHES_ALL)) { match ->
            match.value.replace(match.value, "")
        }
    )
}
