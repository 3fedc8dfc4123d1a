/*
 * Reads a value that comes either as one JSON object describing a media item or as a plain string,
 * and maps it to SelriTiaObject or SelriTiaString. Unlike the list-based deserializers, an array
 * is not accepted here.
 */
package com.obveren.content.network.deserializer

import com.obveren.content.model.analytics.AnalyticsSelriTia
import com.obveren.content.model.analytics.AnalyticsMediaResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AnalyticsSelriTiaDeserializer : JsonDeserializer<AnalyticsSelriTia> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): AnalyticsSelriTia {
        // context!! throws NullPointerException before deserializeObject runs if Gson passes no
        // context.
        element?.let { elem ->
            if (elem.isJsonObject) {
                // If the object fails to parse, the result is SelriTiaObject(null), not an
                // exception.
                val test: AnalyticsMediaResponse? = elem.asJsonObject.deserializeObject(context!!)
                return AnalyticsSelriTia.SelriTiaObject(test)
            } else if (elem.isJsonPrimitive && elem.asJsonPrimitive.isString) {
                return AnalyticsSelriTia.SelriTiaString(elem.asJsonPrimitive.asString)
            }
        }
        // Arrays, numbers, booleans and a null element all land here, so a server that sends a
        // list for this field makes parsing fail.
        throw IllegalStateException("Cannot parse $element")
    }
}
