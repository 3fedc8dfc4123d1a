package p.haeg.adnetwork

/**
 * A value found inside an ad object, with the object or map that holds it.
 */
class ReflectedObject<T>(val value: T, val parent: Any?)
