/*
 * Reads a video value in any of three shapes: a single JSON media object, an array of them, or a
 * plain string. Both the object and the array become VideoList, so callers see a list either way,
 * while a string becomes VideoString.
 */
package com.obveren.content.network.deserializer

import com.obveren.content.model.analytics.AnalyticsMediaResponse
import com.obveren.content.model.analytics.AnalyticsVideo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AnalyticsVideoDeserializer : JsonDeserializer<AnalyticsVideo> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): AnalyticsVideo {
        element?.let { elem ->
            when {
                elem.isJsonObject -> {
                    // The object is read as a single item and wrapped in a list; any parse error is
                    // swallowed and gives VideoList(null).
                    val item: AnalyticsMediaResponse? = elem.asJsonObject.deserializeObject(context!!)
                    // A parsed object becomes a one-item list, for example {"id":1} gives a list
                    // of size 1. A failed parse gives a null list, never a list holding null.
                    return AnalyticsVideo.VideoList(item?.let { listOf(it) })
                }
                elem.isJsonArray -> {
                    // Any item that fails to parse makes the whole result VideoList(null), because
                    // deserializeObject catches the error for the array as a whole.
                    val res: List<AnalyticsMediaResponse>? = elem.asJsonArray.deserializeObject(context!!)
                    return AnalyticsVideo.VideoList(res)
                }
                elem.isJsonPrimitive && elem.asJsonPrimitive.isString -> {
                    return AnalyticsVideo.VideoString(elem.asJsonPrimitive.asString)
                }
            }
        }
        // Numbers, booleans and a null element fall through to this throw.
        throw IllegalStateException("Cannot parse $element")
    }
}
