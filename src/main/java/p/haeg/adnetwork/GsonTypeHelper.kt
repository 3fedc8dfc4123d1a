/*
 * Builds a parameterized java Type for Gson, choosing between the internal GsonTypes factory and
 * TypeToken.getParameterized by the Gson version read at runtime. Both public methods share the
 * cached version check.
 */
package p.haeg.adnetwork

import com.google.gson.internal.GsonBuildConfig
import com.google.gson.internal.GsonTypes
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonTypeHelper {

    private var gsonVersion: String? = null

    private fun isLegacyGson(): Boolean {
        // The version is read once by reflection and cached, but a null result leaves the field
        // null, so the read is retried on the next call.
        if (gsonVersion == null) {
            gsonVersion = AdDataFetcher.fetchStaticField(GsonBuildConfig::class.java, "VERSION")
        }
        return (gsonVersion ?: "") <= "2.10.1"
    }

    @JvmStatic
    fun <T, I> parameterizedType(classDataStructure: Class<T>, valueClass: Class<I>): Type {
        return if (isLegacyGson()) {
            // For example, parameterizedType(List::class.java, String::class.java) yields the type
            // List<String> on either path.
            GsonTypes.newParameterizedTypeWithOwner(
                null,
                classDataStructure,
                valueClass
            )
        } else {
            TypeToken.getParameterized(classDataStructure, valueClass).type
        }
    }

    @JvmStatic
    fun <T, K, V> parameterizedMapType(classDataStructure: Class<T>, keyClass: Class<K>, valueClass: Class<V>): Type {
        return if (isLegacyGson()) {
            // Same as parameterizedType with a key class added, e.g. Map with String keys and Int
            // values.
            GsonTypes.newParameterizedTypeWithOwner(
                null,
                classDataStructure,
                keyClass,
                valueClass
            )
        } else {
            TypeToken.getParameterized(classDataStructure, keyClass, valueClass).type
        }
    }
}
