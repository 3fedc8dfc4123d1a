/*
 * Serializes a section as JSON: the header, resolved with the context, goes under "title", and
 * each item's JSON, in list order, goes under "items"; tab is not written.
 */
package p.haeg.adnetwork

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

internal data class DashboardSection(
    val header: TextSource,
    val items: List<DebugItem>,
    val tab: SdkInfoSection
) {
    fun toJson(context: Context): JSONObject {
        val json = JSONObject()
        json.put("title", header.resolve(context))
        val itemsArray = JSONArray()
        items.forEach {
            itemsArray.put(it.toJson(context))
        }
        json.put("items", itemsArray)
        return json
    }
}
