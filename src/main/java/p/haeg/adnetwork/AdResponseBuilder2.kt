package p.haeg.adnetwork

import java.util.Collections
import java.util.WeakHashMap
import org.json.JSONObject

/**
 * Finds the JSON an ad network keeps inside its ad: a JSONObject held by the ad (the live one, so
 * writes reach the ad), or text that parses as a JSON object, holding all the given keys, searched
 * md levels deep. With me set, the result of that no-argument method on the object that has it is
 * tried first. What is found for a cacheable type is kept per ad object until clear().
 */
object AdResponseBuilder2 {

    private val found: MutableMap<Any, MutableMap<String, JSONObject>> =
        Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun clear() = found.clear()

    @JvmStatic
    fun extractJson(objectRef: Any?, adObj: Any?, me: String?, adNetworkSource: List<String>?, methodsNames: Int?): JSONObject? {
        if (adObj == null) return null
        val keys = adNetworkSource.orEmpty()
        val cacheable = objectRef != null && objectRef.toString() != "UNCACHEABLE"
        val cacheKey = "$objectRef|$me|$keys"
        if (cacheable) found[adObj]?.get(cacheKey)?.let { return it }
        val json = fromMethod(adObj, me, keys, methodsNames) ?: search(adObj, keys, methodsNames) ?: return null
        if (cacheable) found.getOrPut(adObj) { HashMap() }[cacheKey] = json
        return json
    }

    @JvmStatic
    fun extractJson(adObj: Any?, me: String?, keys: List<String>?, md: Int?): JSONObject? =
        extractJson(null, adObj, me, keys, md)

    private fun fromMethod(adObj: Any, me: String?, keys: List<String>, md: Int?): JSONObject? {
        if (me.isNullOrEmpty()) return null
        val owner = ReflectionHelper.invokeMethod(me, adObj, md)
            ?: adObj.takeIf { obj -> obj.javaClass.methods.any { it.name == me } } ?: return null
        return try {
            val method = owner.javaClass.methods.firstOrNull { it.name == me && it.parameterTypes.isEmpty() } ?: return null
            toJson(method.invoke(owner), keys)
        } catch (e: Throwable) {
            null
        }
    }

    private fun search(adObj: Any, keys: List<String>, md: Int?): JSONObject? {
        toJson(adObj, keys)?.let { return it }
        ReflectionHelper.findFieldsOfType(JSONObject::class.java, adObj, md).firstOrNull { hasKeys(it, keys) }?.let { return it }
        return ReflectionHelper.findFieldsOfType(String::class.java, adObj, md).firstNotNullOfOrNull { toJson(it, keys) }
    }

    private fun toJson(value: Any?, keys: List<String>): JSONObject? {
        val json = when (value) {
            is JSONObject -> value
            is String -> if (value.trimStart().startsWith("{")) {
                try {
                    JSONObject(value)
                } catch (e: Exception) {
                    null
                }
            } else null
            else -> null
        }
        return json?.takeIf { hasKeys(it, keys) }
    }

    private fun hasKeys(json: JSONObject, keys: List<String>) = keys.all { json.has(it) }
}
