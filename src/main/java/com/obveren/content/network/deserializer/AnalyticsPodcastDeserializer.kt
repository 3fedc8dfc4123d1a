/*
 * Reads a podcast value that comes either as a JSON array of media items or as a plain string, and
 * turns it into PodcastList or PodcastString. The array branch is tried first, and every other
 * shape fails.
 */
package com.obveren.content.network.deserializer

import com.obveren.content.model.analytics.AnalyticsMediaResponse
import com.obveren.content.model.analytics.AnalyticsPodcast
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AnalyticsPodcastDeserializer : JsonDeserializer<AnalyticsPodcast> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): AnalyticsPodcast {
        element?.let { elem ->
            if (elem.isJsonArray) {
                // A parse error in any item is caught by deserializeObject, so a bad array yields
                // PodcastList(null) rather than throwing.
                val res: List<AnalyticsMediaResponse>? = elem.asJsonArray.deserializeObject(context!!)
                return AnalyticsPodcast.PodcastList(res)
            } else if (elem.isJsonPrimitive && elem.asJsonPrimitive.isString) {
                return AnalyticsPodcast.PodcastString(elem.asJsonPrimitive.asString)
            }
        }
        // Reached for a null element, numbers, booleans and objects; for example, true gives
        // "Cannot parse true".
        throw IllegalStateException("Cannot parse $element")
    }
}
