/*
 * Holds shared Gson helpers: a type-safe delegate parse that turns failures into null, and member
 * lookups that treat absent and JSON-null members alike.
 */
package com.obveren.content.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * Because T is reified, the TypeToken keeps the full generic type, such as
 * List<AnalyticsMediaResponse>. A null context or any exception from Gson yields null.
 */
inline fun <reified T> JsonElement.deserializeObject(
    context: JsonDeserializationContext?
): T? {
    return try {
        context?.deserialize(this, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}

fun JsonObject.getElement(memberName: String): JsonElement? {
    return get(memberName)?.let { elem ->
        if (elem.isJsonNull) null else elem
    }
}

/**
 * A member that is present but not an object makes the cast throw ClassCastException.
 */
fun JsonObject.getJsonObject(memberName: String): JsonObject? {
    return get(memberName)?.let { elem ->
        if (elem.isJsonNull) null else elem as JsonObject
    }
}

fun JsonObject.getString(key: String): String? {
    // The return null exits getString itself, covering a JSON-null member; an absent member also
    // gives null.
    return get(key)?.let { elem ->
        if (elem.isJsonNull) return null else elem.asString
    }
}
