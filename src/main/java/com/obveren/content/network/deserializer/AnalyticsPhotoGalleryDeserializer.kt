/*
 * Reads a photo gallery value that comes either as a JSON array of media items or as a plain
 * string, and wraps it in the matching AnalyticsPhotoGallery variant. The array is checked first,
 * and any other shape throws.
 */
package com.obveren.content.network.deserializer

import com.obveren.content.model.analytics.AnalyticsMediaResponse
import com.obveren.content.model.analytics.AnalyticsPhotoGallery
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AnalyticsPhotoGalleryDeserializer : JsonDeserializer<AnalyticsPhotoGallery> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): AnalyticsPhotoGallery {
        element?.let { elem ->
            if (elem.isJsonArray) {
                // deserializeObject swallows every parse error, so a malformed array gives
                // PhotoGalleryList(null) instead of an exception.
                val res: List<AnalyticsMediaResponse>? = elem.asJsonArray.deserializeObject(context!!)
                return AnalyticsPhotoGallery.PhotoGalleryList(res)
            } else if (elem.isJsonPrimitive && elem.asJsonPrimitive.isString) {
                return AnalyticsPhotoGallery.PhotoGalleryString(elem.asJsonPrimitive.asString)
            }
        }
        // A null element, a number, a boolean or an object ends here; for example, 5 gives "Cannot
        // parse 5".
        throw IllegalStateException("Cannot parse $element")
    }
}
