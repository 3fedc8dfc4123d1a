/*
 * Finds values inside an object graph by reading fields reflectively, breadth first: values of a
 * given class, or values whose runtime class name contains a given text. Every public lookup ends
 * in byType, byName, withCallback, searchAll, findResponse or search, and each of these runs walk
 * over children. byType first follows the field path stored in paths under the caller's key. It
 * walks the graph only when that path no longer leads to a value of the type, and after a walk it
 * stores the new path. paths and fieldCache are concurrent maps shared by all callers; clear
 * empties only paths.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.content.Context
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Reflective lookups in the ad networks' objects. Most take a cache key (a CacheType or an event
 * type; UNCACHEABLE or null: not cached), the class looked for, the object to search and md, the
 * number of object levels below it that are searched (0: its own fields only). A found value's
 * field path is kept under its key, so the next lookup follows it before searching again. Forms
 * with a callback hand it the value found. The many names are the callers' own; each is one of the
 * searches at the end.
 */
object ReflectionHelper {

    /** Called with the value a lookup found. */
    fun interface Found<T> {
        /**
         * Called by withCallback only when byType returned a non-null value, on the caller's
         * thread, before that value is returned.
         */
        fun onFound(value: T)
    }

    /**
     * Maps a cache key to the field path that last led from the searched object to a match. Keys
     * are compared with equals and hashCode. A path that no longer fits the object's class makes
     * read fail to null, so byType simply searches again.
     */
    private val paths = ConcurrentHashMap<Any, List<Field>>()

    /**
     * fieldCache is kept, so the per-class field lists stay after this.
     */
    @JvmStatic
    fun clear() = paths.clear()

    @JvmStatic
    fun isClassAvailable(className: String): Boolean = MediationUtils.isClassAvailable(className)

    @JvmStatic
    fun isClassAvailableCached(className: String): Boolean = MediationUtils.isClassAvailableCached(className)

    // ---- (key, class, object, md) ----

    @JvmStatic fun <T> findObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    /**
     * Each form in this group passes its key straight to byType, so they all read and store the
     * same cached paths.
     */
    @JvmStatic fun <T> findField(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findFieldCached(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findFieldWithCache(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findByType(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findCachedObjectByType(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findInCache(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findObjectOrNull(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    /** The value of the type found down to md, with the object whose field holds it (null in an array or a collection). */
    @JvmStatic fun <T> findResponse(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): ReflectedObject<T>? {
        // cacheType is not used here, so this form neither reads nor stores a cached path.
        val (value, path) = search(obj, md) { type.isInstance(it) } ?: return null
        // The holder comes from following the path without its last field; a one-field path means
        // obj itself holds the value. For example, path [a, b] gives follow(obj, [a]), the object
        // whose field b holds the value. A null path (the value sat in an array, collection or
        // map) leaves parent null. obj cannot be null here, because search returns null for a null
        // obj.
        val parent = path?.takeIf { it.isNotEmpty() }?.let { if (it.size == 1) obj else follow(obj!!, it.dropLast(1)) }
        return ReflectedObject(type.cast(value), parent)
    }
    @JvmStatic fun <T> findByStructure(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> findInstance(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> createInstance(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> createAdObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> createAd(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> reflect(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> resolveAdObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> getListener(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> getDataFromKey(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> getResultFromKey(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> getCachedObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> getObjectOrEmpty(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> convertToType(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> find(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> cast(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> invokeMethod(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)
    @JvmStatic fun <T> createProxy(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? = byType(cacheType, type, obj, md)

    /**
     * eventType serves as the cache key, exactly as cacheType does in the forms above.
     */
    @JvmStatic
    fun <T> getObject(eventType: Any?, targetClass: Class<T>, savedObject: Any?, md: Int?): T? =
        byType(eventType, targetClass, savedObject, md)

    @JvmStatic
    fun <T> createObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?): T? =
        byType(cacheType, type, obj, md)

    @JvmStatic
    fun <T> findReflectedObject(cacheType: Any?, targetClass: Class<T>, obj: Any?, md: Int?): T? =
        byType(cacheType, targetClass, obj, md)

    @JvmStatic
    fun <T> findSmashListener(cacheType: Any?, targetClass: Class<T>, lpAd: Any?, md: Int?): T? =
        byType(cacheType, targetClass, lpAd, md)

    /** initargs: the constructor parameter types the caller knows the class by; the search is by type. */
    @JvmStatic
    fun <T> findAdFromAdUnit(
        eventType: Any? = null,
        objectType: Class<T>,
        mediatedObject: Any?,
        fieldPosition: Int?,
        initargs: Array<Class<*>>? = null
    ): T? = byType(eventType, objectType, mediatedObject, fieldPosition)

    /**
     * A new instance of the class of this name, built with the constructor that takes param; null
     * when there is no such class or constructor or the instance is not of clazz.
     */
    @JvmStatic
    fun <T> createInstance(clazz: Class<T>, param: Any?, obfuscatedClassName: String?): T? {
        // The constructor is chosen by param's runtime class, so a null param could match nothing
        // and returns null at once.
        if (obfuscatedClassName.isNullOrEmpty() || param == null) return null
        val type = try {
            // Class.forName loads and initializes the class. Any Throwable, errors included, ends
            // in null.
            Class.forName(obfuscatedClassName)
        } catch (e: Throwable) {
            return null
        }
        // declaredConstructors comes in no fixed order, so when several one-argument constructors
        // accept param, which one is chosen is not fixed.
        val constructor = type.declaredConstructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(param)
        } ?: return null
        // Opens private constructors. Exceptions from newInstance, including those thrown by the
        // constructor itself, are not caught here and reach the caller.
        constructor.isAccessible = true
        // An instance that turns out not to be of clazz is still built, then dropped, and null is
        // returned.
        return constructor.newInstance(param).takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
    }

    // ---- (class, object, md): not cached ----

    @JvmStatic fun <T> findObject(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    /**
     * Every form in this group passes a null key to byType, so no path is read or stored.
     */
    @JvmStatic fun <T> findField(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> findFieldOfType(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> findValue(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> findObjectByType(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> getFieldByType(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> getHandle(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> invoke(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> findInstance(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)
    @JvmStatic fun <T> findInActivity(type: Class<T>, obj: Any?, md: Int?): T? = byType(null, type, obj, md)

    @JvmStatic
    fun <T> getFieldValueByType(type: Class<T>, obj: Any?, depthToSearch: Int?): T? = byType(null, type, obj, depthToSearch)

    @JvmStatic
    fun <T> getNestedField(clazz: Class<T>, target: Any?, depth: Int?): T? = byType(null, clazz, target, depth)

    /** The object itself when it already is of the type, else a value of the type below it. */
    @JvmStatic
    fun <T> castTo(type: Class<T>, obj: Any?, md: Int?): T? =
        if (type.isInstance(obj)) type.cast(obj) else byType(null, type, obj, md)

    @JvmStatic
    fun <T> cast(type: Class<T>, obj: Any?, md: Int?): T? = castTo(type, obj, md)

    /** Every value of the type found down to md. */
    @JvmStatic
    fun <T> findFieldsOfType(type: Class<T>, obj: Any?, md: Int?): List<T> =
        searchAll(obj, md) { type.isInstance(it) }.map { type.cast(it) as T }

    @JvmStatic
    fun <T> findInstances(type: Class<T>, obj: Any?, md: Int?): Iterable<T> = findFieldsOfType(type, obj, md)

    @JvmStatic
    fun <T> getObjectsOrEmpty(type: Class<T>, obj: Any?, md: Int?): List<T> = findFieldsOfType(type, obj, md)

    // ---- (object, part of a class name, md) ----

    @JvmStatic fun findObject(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    /**
     * Each form here calls byName, which matches on the value's full runtime class name containing
     * name, ignoring case, with no caching. For example, "adapter" matches an instance of
     * com.x.MyAdapterImpl.
     */
    @JvmStatic fun findNamed(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun findFieldByClassName(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun findByName(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun findAdapter(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun findObjectByName(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun getAdResponse(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun searchByName(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)
    @JvmStatic fun createResponse(obj: Any?, name: String, md: Int?): Any? = byName(obj, name, md)

    @JvmStatic
    fun getAdapter(fetchAdapter: Any?, impl: String, fieldPosition: Int?): Any? = byName(fetchAdapter, impl, fieldPosition)

    /** The first object down to md that has a public method of this name. */
    @JvmStatic
    fun invokeMethod(methodName: String, obj: Any?, md: Int?): Any? =
        search(obj, md) { value -> value.javaClass.methods.any { it.name == methodName } }?.first

    // ---- with a callback for the value found ----

    @JvmStatic fun <T> findObject(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    /**
     * The callback runs only when a non-null value is found, before it is returned; when nothing
     * is found it is never called.
     */
    @JvmStatic fun <T> attachListener(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> bind(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> findView(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> invoke(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> invokeWebViewReady(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> createProxy(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> executeDetect(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> findAdEventView(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> invokeRender(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> invokeWithCallback(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> invokeWithView(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> reflect(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> runWithView(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(cacheType, type, obj, md, callback)
    @JvmStatic fun <T> findInstance(cacheType: Any?, type: Class<T>, obj: Any?, md: Int?, onResultCallback: Found<T>): T? = withCallback(cacheType, type, obj, md, onResultCallback)

    /**
     * These two forms pass a null key, so they do not cache.
     */
    @JvmStatic
    fun <T> invokeWithCallback(type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(null, type, obj, md, callback)

    @JvmStatic
    fun <T> getCachedObject(type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? = withCallback(null, type, obj, md, callback)

    @JvmStatic
    fun <T> findByTypeAsync(cacheType: Any?, returnType: Class<T>, thisObj: Any?, jsonMD: Int?, callback: Found<T>): T? =
        withCallback(cacheType, returnType, thisObj, jsonMD, callback)

    /**
     * The Int named path is the search depth, like md elsewhere, not a field path.
     */
    @JvmStatic
    fun <T> subscribeAdEvent(event: Any?, resultClass: Class<T>, targetObject: Any?, path: Int?, callback: Found<T>): T? =
        withCallback(event, resultClass, targetObject, path, callback)

    // ---- single fields ----

    /** The value of the field of this name in the object's class or its superclasses. */
    @JvmStatic
    fun getFieldValue(obj: Any?, name: String): Any? {
        if (obj == null) return null
        // read makes the field accessible and turns any failure into null, so a missing field, an
        // unreadable field and a null value all give null.
        val field = ReflectionUtils.findFieldInHierarchy(obj.javaClass, name) ?: return null
        return read(field, obj)
    }

    /** The value of the object's declared field at this index. */
    @JvmStatic
    fun getFieldValue(obj: Any?, index: Int): Any? = obj?.let { ReflectionUtils.getFieldValueByIndex(it, index) }

    // ---- the searches ----

    private fun <T> withCallback(key: Any?, type: Class<T>, obj: Any?, md: Int?, callback: Found<T>): T? =
        byType(key, type, obj, md)?.also { callback.onFound(it) }

    /**
     * The name is matched against the package as well as the simple name. The first match in
     * breadth-first order wins.
     */
    private fun byName(obj: Any?, name: String, md: Int?): Any? =
        search(obj, md) { it.javaClass.name.contains(name, ignoreCase = true) }?.first

    private fun <T> byType(key: Any?, type: Class<T>, obj: Any?, md: Int?): T? {
        // A null object gives nothing to follow or search.
        if (obj == null) return null
        // A key opts out of caching when it is null or its toString is "UNCACHEABLE". An enum
        // constant of that name and any other object printing that text both opt out.
        val cacheable = key != null && key.toString() != "UNCACHEABLE"
        if (cacheable) {
            // The stored path is used only while it still leads to a value of the type. Otherwise
            // the full search runs below.
            paths[key!!]?.let { path ->
                val value = follow(obj, path)
                if (type.isInstance(value)) return type.cast(value)
            }
        }
        val (value, path) = search(obj, md) { type.isInstance(it) } ?: return null
        // A null path (a match inside an array, collection or map) is not stored, so such a match
        // is searched for on each call, and any earlier path stays under the key.
        if (cacheable && path != null) paths[key!!] = path
        return type.cast(value)
    }

    private fun follow(obj: Any, path: List<Field>): Any? {
        var current: Any? = obj
        for (field in path) {
            // Stops with null at the first step that reads null or fails. For example, path [a, b]
            // with a null a gives null without reading b.
            current = current?.let { read(field, it) } ?: return null
        }
        return current
    }

    /**
     * Breadth-first over the object's fields (and the elements of arrays and collections), md
     * levels deep. Returns the first value that matches with its field path (null when the value
     * sits in an array or a collection).
     */
    private fun search(obj: Any?, md: Int?, match: (Any) -> Boolean): Pair<Any, List<Field>?>? {
        var found: Pair<Any, List<Field>?>? = null
        walk(obj, md) { value, path ->
            if (match(value)) {
                // Returning true stops walk at once. Levels are visited in order, so this is a
                // match at the shallowest level holding one.
                found = value to path
                true
            } else false
        }
        return found
    }

    private fun searchAll(obj: Any?, md: Int?, match: (Any) -> Boolean): List<Any> {
        val all = ArrayList<Any>()
        walk(obj, md) { value, _ ->
            if (match(value)) all.add(value)
            // Returning false lets the walk go through every level. A value reached twice is
            // collected once, because walk skips values it has already seen.
            false
        }
        return all
    }

    /** Visits the values below obj until visit returns true. */
    private fun walk(obj: Any?, md: Int?, visit: (Any, List<Field>?) -> Boolean) {
        if (obj == null) return
        // The set compares by identity, so cycles end and each object is visited once. Objects
        // that are equal but distinct are each visited.
        val seen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
        // obj itself is marked as seen but never passed to visit, so a search never matches the
        // root object.
        seen.add(obj)
        // The root starts with an empty path, so its own fields get one-field paths.
        var level: List<Pair<Any, List<Field>?>> = listOf(obj to emptyList())
        // A null or negative md counts as 0, meaning only the root's children are visited. md = 2
        // runs three rounds: the root's children, their children, and the children of those.
        for (depth in 0..maxOf(md ?: 0, 0)) {
            val next = ArrayList<Pair<Any, List<Field>?>>()
            for ((holder, path) in level) {
                for ((value, valuePath) in children(holder, path)) {
                    // The seen check comes before visit, so a value reachable by two paths is
                    // reported with the first path found.
                    if (!seen.add(value)) continue
                    if (visit(value, valuePath)) return
                    // Leaf values are still visited and can match; only their own children are
                    // skipped.
                    if (descends(value)) next.add(value to valuePath)
                }
            }
            // When no value is left to descend into, the walk ends before md is reached.
            if (next.isEmpty()) return
            level = next
        }
    }

    /**
     * Elements of arrays, iterables and maps get a null path because a Field cannot name an
     * element, and anything beneath them inherits null through path?.plus. Map keys are not
     * searched. Primitive arrays are not Array<*> and fall through to the field branch. A failure
     * while iterating, such as a concurrent change, gives no children.
     */
    private fun children(holder: Any, path: List<Field>?): List<Pair<Any, List<Field>?>> = when (holder) {
        is Array<*> -> holder.filterNotNull().map { it to null }
        is Iterable<*> -> try {
            holder.filterNotNull().map { it to null }
        } catch (e: Exception) {
            emptyList()
        }
        is Map<*, *> -> try {
            holder.values.filterNotNull().map { it to null }
        } catch (e: Exception) {
            emptyList()
        }
        else -> fieldsOf(holder.javaClass).mapNotNull { field ->
            read(field, holder)?.let { it to path?.plus(field) }
        }
    }

    /** Strings, boxed values and Android contexts other than activities are not searched. */
    private fun descends(value: Any): Boolean =
        !(value is String || value is Number || value is Boolean || value is Char || value is Enum<*>) &&
            !(value is Context && value !is Activity) && !value.javaClass.isPrimitive

    /**
     * Per class, holds the non-static, non-primitive fields of the class and of its superclasses
     * up to one ReflectionUtils skips. It is never cleared.
     */
    private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

    /**
     * Two threads may build a class's list at the same time; getOrPut keeps the first list stored.
     */
    private fun fieldsOf(type: Class<*>): List<Field> = fieldCache.getOrPut(type) {
        val fields = ArrayList<Field>()
        var current: Class<*>? = type
        while (current != null && !ReflectionUtils.isSkippedClass(current)) {
            try {
                current.declaredFields.filterTo(fields) {
                    // Primitive fields cannot hold an object to search, so they are left out;
                    // boxed fields are kept.
                    !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive
                }
            } catch (e: Throwable) {
                // a field type missing from the classpath hides this class's fields
            }
            // A class whose fields cannot be listed adds none, but its superclasses are still
            // scanned.
            current = current.superclass
        }
        fields
    }

    private fun read(field: Field, holder: Any): Any? = try {
        // Any Throwable from setAccessible or get reads as null, so such a field is treated as
        // holding null.
        field.isAccessible = true
        field.get(holder)
    } catch (e: Throwable) {
        null
    }
}
