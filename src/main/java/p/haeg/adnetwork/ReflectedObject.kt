package p.haeg.adnetwork

/**
 * A value found inside an ad object, with the object or map that holds it.
 */
class ReflectedObject<T>(val value: T, val parent: Any?) {
    /**
     * What the value was found in (its holder), whose text holds the value's neighbours; obj, the
     * object searched, when there is no holder. md (the search depth) was already spent finding it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun resolve(obj: Any?, md: Int?): Any? = parent ?: obj
}
