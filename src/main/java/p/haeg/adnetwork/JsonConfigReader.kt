/*
 * Synchronized typed reads from a JSON config, where every read fetches the object again through
 * the jsonObject getter and falls back to a default when the key is missing or its value cannot be
 * converted. The overloads without a default use an empty array or object, 0, an empty string, 0.0
 * or false.
 */
package p.haeg.adnetwork

import org.json.JSONArray
import org.json.JSONObject

class JsonConfigReader(val baseJsonConfig: JsonSource) {
    @Synchronized
    fun getJsonArray(key: String?): JSONArray {
        return jsonObject.optJSONArray(key) ?: JSONArray()
    }

    @Synchronized
    fun getJsonObject(key: String?): JSONObject {
        return jsonObject.optJSONObject(key) ?: JSONObject()
    }

    @Synchronized
    fun getLong(key: String?): Long {
        return jsonObject.optLong(key, 0)
    }

    @Synchronized
    fun getString(key: String?): String {
        return jsonObject.optString(key, "")
    }

    @Synchronized
    fun getBoolean(key: String?): Boolean {
        return jsonObject.optBoolean(key, false)
    }

    @Synchronized
    fun getDouble(key: String?): Double {
        return jsonObject.optDouble(key, 0.0)
    }

    @get:Synchronized
    val jsonObject: JSONObject
        get() = baseJsonConfig.toJson()

    @Synchronized
    fun getInt(key: String?, def: Int): Int {
        // For example getInt("n", 5) returns 5 when "n" is missing or holds a non-numeric string.
        return jsonObject.optInt(key, def)
    }

    @Synchronized
    fun getLong(key: String?, default: Long): Long {
        return jsonObject.optLong(key, default)
    }

    @Synchronized
    fun getString(key: String?, fallback: String): String {
        return jsonObject.optString(key, fallback)
    }
}
