package p.haeg.adnetwork

import java.lang.reflect.Modifier
import java.util.Collections
import java.util.WeakHashMap

/**
 * Finds text inside an ad object by a key: a map entry whose key holds it, or a string field whose
 * value holds it, searched md levels deep. What is found for a cacheable type, other than in the ad
 * object itself, is kept per ad object until clear().
 */
object AdDataFetcher {

    private val found: MutableMap<Any, MutableMap<String, ReflectedObject<String>>> =
        Collections.synchronizedMap(WeakHashMap())

    @JvmStatic
    fun clear() = found.clear()

    /** The ml-th match (the first when ml is null); exactMatch asks for a map key or value equal to key. */
    @JvmStatic
    fun fetch(cacheType: Any?, obj: Any?, key: String?, exactMatch: Boolean, ml: Int?, md: Int?): ReflectedObject<String>? {
        if (obj == null || key.isNullOrEmpty()) return null
        val cacheable = cacheType != null && cacheType.toString() != "UNCACHEABLE"
        val cacheKey = "$cacheType|$key|$exactMatch|$ml"
        if (cacheable) found[obj]?.get(cacheKey)?.let { return it }
        val result = search(obj, key, exactMatch, md).getOrNull(ml ?: 0) ?: return null
        if (cacheable && result.parent !== obj) found.getOrPut(obj) { HashMap() }[cacheKey] = result
        return result
    }

    @JvmStatic
    fun fetch(eventType: Any?, savedObject: Any?, key: String?, md: Int?): ReflectedObject<String>? =
        fetch(eventType, savedObject, key, false, null, md)

    /** Every match at least minLength long, in search order; empty when there is none. */
    @JvmStatic
    fun getStringOrEmpty(cacheType: Any?, obj: Any?, key: String?, minLength: Int?, md: Int?): List<ReflectedObject<String>> =
        if (obj == null || key.isNullOrEmpty()) emptyList()
        else search(obj, key, false, md).filter { it.value.length >= (minLength ?: 0) }

    /** The value of a static field of the class as text; null when there is none. */
    @JvmStatic
    fun fetchStaticField(type: Class<*>, name: String): String? = try {
        type.getDeclaredField(name).takeIf { Modifier.isStatic(it.modifiers) }?.let {
            it.isAccessible = true
            it.get(null)?.toString()
        }
    } catch (e: Throwable) {
        null
    }

    private fun search(obj: Any, key: String, exactMatch: Boolean, md: Int?): List<ReflectedObject<String>> {
        val matches = ArrayList<ReflectedObject<String>>()
        val holders = ArrayList<Any>()
        holders.add(obj)
        holders.addAll(ReflectionHelper.findFieldsOfType(Any::class.java, obj, md))
        for (holder in holders) {
            if (holder is Map<*, *>) {
                try {
                    for ((k, v) in holder) {
                        if (k != null && v != null && matches(k.toString(), key, exactMatch)) {
                            matches.add(ReflectedObject(v.toString(), holder))
                        }
                    }
                } catch (e: Exception) {
                    // a map changed while read is skipped
                }
            } else if (holder !is String && holder !is Number && holder !is Boolean) {
                stringsOf(holder).forEach { text ->
                    if (matches(text, key, exactMatch)) matches.add(ReflectedObject(text, holder))
                }
            }
        }
        return matches
    }

    private fun matches(text: String, key: String, exactMatch: Boolean) =
        if (exactMatch) text == key else text.contains(key)

    private fun stringsOf(holder: Any): List<String> {
        val texts = ArrayList<String>()
        var type: Class<*>? = holder.javaClass
        while (type != null && !ReflectionUtils.isSkippedClass(type)) {
            try {
                for (field in type.declaredFields) {
                    if (field.type != String::class.java || Modifier.isStatic(field.modifiers)) continue
                    field.isAccessible = true
                    (field.get(holder) as? String)?.let { texts.add(it) }
                }
            } catch (e: Throwable) {
                // fields that can't be read are skipped
            }
            type = type.superclass
        }
        return texts
    }
}
