/*
 * Provides helpers for searching nested JSON, wrapping strings in lists, running blocks with
 * logged failures and URL-decoding. It also holds a coroutine exception handler that discards
 * every exception. The two JSON searches walk JSONObjects depth-first in key order, but they
 * differ in what they return and in whether they look inside arrays.
 */
@file:JvmName("JsonUtils")

package p.haeg.adnetwork

import java.net.URLDecoder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uncaught exceptions in a coroutine context that uses this handler vanish without logging, since
 * handleException is empty.
 */
val exceptionHandler: CoroutineExceptionHandler =
    SilentExceptionHandler(CoroutineExceptionHandler)

/**
 * The current level is checked before any recursion, then nested objects and objects directly
 * inside arrays are searched, while arrays inside arrays are skipped. For example, {"a":{"b":1}}
 * with key "b" misses at the top, recurses into "a" and returns 1.
 */
@Suppress("UNCHECKED_CAST")
fun <T> findValueByKey(obj: JSONObject?, targetKey: String): T? {
    if (obj == null || targetKey.isEmpty()) return null

    if (obj.has(targetKey)) {
        return obj.get(targetKey) as? T
    }
    val keys = obj.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = obj.get(key)
        if (value is JSONObject) {
            findValueByKey<T>(value, targetKey)?.let {
                return@findValueByKey it
            }
        } else if (value is JSONArray) {
            for (i in 0 until value.length()) {
                val element = value.get(i)
                if (element is JSONObject) {
                    findValueByKey<T>(element, targetKey)?.let {
                        return@findValueByKey it
                    }
                }
            }
        }
    }
    return null
}


/**
 * The whole string comes back as a single element, so "a,b" gives ["a,b"].
 */
fun splitToList(
    strData: String,
): List<String> =
    listOf(strData)

fun toList(vararg listOfStrings: String): MutableList<String> =
    mutableListOf(*listOfStrings)

/**
 * Returns the object that contains the child holding key, not the holder itself, so {"x":{"k":1}}
 * with "k" returns the outer object. A key sitting directly in obj is not matched, and arrays are
 * not searched.
 */
fun findParentObject(obj: JSONObject?, key: String?): JSONObject? {
    if (obj == null || key == null) return null

    val keys = obj.keys()
    while (keys.hasNext()) {
        val currentKey = keys.next()
        val value = obj.get(currentKey)

        if (value is JSONObject) {
            if (value.has(key)) {
                return obj
            }

            val result = findParentObject(value, key)
            if (result != null) {
                return result
            }
        }
    }

    return null
}


/**
 * Gives the block's result, or null after logging if it threw, so a block that returns null looks
 * the same as a failure.
 */
fun <R> runSafely(block: () -> R): R? {
    return runCatching {
        block()
    }.onFailure {
        MibeFenLogger.logThrowable(it)
    }.getOrNull()
}


/**
 * Decodes the given string using application/x-www-form-urlencoded decoding rules,
 * keeping literal '+' characters.
 *
 * Strings without '%' or '+' are returned unchanged.
 *
 * <b>Note</b>: failure to decode == pass-through
 */
fun urlDecode(s: String?): String? {
    if (s == null) return null
    return if (s.contains('%') || s.contains('+')) {
        try {
            // Each '+' becomes "%2B" before decoding so it survives as a literal '+' instead of a
            // space, e.g. "a+b%20c" decodes to "a+b c".
            URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
        } catch (e: java.lang.Exception) {
            MibeFenLogger.logException(e)
            s
        }
    } else {
        s
    }
}

/**
 * Registered under CoroutineExceptionHandler's key so coroutines treat it as their exception
 * handler.
 */
private class SilentExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
    }
}
