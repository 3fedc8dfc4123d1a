package p.haeg.adnetwork

/**
 * An ad handler that holds the network's ad object itself, so callers need not find it by
 * reflection.
 */
interface AdInstance {
    fun getAdObject(): Any?
}
