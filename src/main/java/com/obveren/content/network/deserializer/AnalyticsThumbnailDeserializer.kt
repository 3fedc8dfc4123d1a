/*
 * Reads a thumbnail value that comes either as a single JSON media object or as a plain string,
 * and produces ThumbnailPhotoObject or ThumbnailPhotoString. An array is not one of the accepted
 * shapes.
 */
package com.obveren.content.network.deserializer

import com.obveren.content.model.analytics.AnalyticsMediaResponse
import com.obveren.content.model.analytics.AnalyticsThumbnailPhoto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AnalyticsThumbnailDeserializer : JsonDeserializer<AnalyticsThumbnailPhoto> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): AnalyticsThumbnailPhoto {
        element?.let { elem ->
            if (elem.isJsonObject) {
                // A failed object parse is turned into null by deserializeObject, giving
                // ThumbnailPhotoObject(null).
                val res: AnalyticsMediaResponse? = elem.asJsonObject.deserializeObject(context!!)
                return AnalyticsThumbnailPhoto.ThumbnailPhotoObject(res)
            } else if (elem.isJsonPrimitive && elem.asJsonPrimitive.isString) {
                return AnalyticsThumbnailPhoto.ThumbnailPhotoString(elem.asJsonPrimitive.asString)
            }
        }
        // An array, a number, a boolean or a null element ends here; for example, [1] gives
        // "Cannot parse [1]".
        throw IllegalStateException("Cannot parse $element")
    }
}
