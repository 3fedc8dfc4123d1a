package p.haeg.adnetwork

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every getter re-reads baseJsonConfig.toJson(), so values reflect the source at call time. Each
 * call holds this reader's lock.
 */
class JsonConfigReader(val baseJsonConfig: JsonSource) {
    @Synchronized
    fun getJsonArray(s: String?): JSONArray {
        // A missing key or wrong type yields a default, such as an empty array or object, 0, "",
        // false or 0.0, so getters never return null.
        return jsonObject.optJSONArray(s) ?: JSONArray()
    }

    @Synchronized
    fun getJsonObject(s: String?): JSONObject {
        return jsonObject.optJSONObject(s) ?: JSONObject()
    }

    @Synchronized
    fun getLong(s: String?): Long {
        return jsonObject.optLong(s, 0)
    }

    @Synchronized
    fun getString(s: String?): String {
        return jsonObject.optString(s, "")
    }

    @Synchronized
    fun getBoolean(s: String?): Boolean {
        return jsonObject.optBoolean(s, false)
    }

    @Synchronized
    fun getDouble(s: String?): Double {
        return jsonObject.optDouble(s, 0.0)
    }

    @get:Synchronized
    val jsonObject: JSONObject
        get() = baseJsonConfig.toJson()

    @Synchronized
    fun getInt(s: String?, def: Int): Int {
        return jsonObject.optInt(s, def)
    }

    @Synchronized
    fun getLong(s: String?, default: Long): Long {
        return jsonObject.optLong(s, default)
    }

    @Synchronized
    fun getString(s: String?, fallback: String): String {
        return jsonObject.optString(s, fallback)
    }
}
