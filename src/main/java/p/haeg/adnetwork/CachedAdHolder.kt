/*
 * Lazily creates and caches an owner reference, a primary AdHandler2 and a secondary AdDataPair
 * through subclass factory methods. Both cache getters touch owner first, so the owner reference
 * exists before either cache is built. reset tears all three down, so the next access rebuilds
 * them.
 */
package p.haeg.adnetwork

import java.lang.ref.WeakReference

abstract class CachedAdHolder {
    var primary: AdHandler2? = null
    var secondary: AdDataPair? = null
    private var ownerRef: WeakReference<Any?>? = null

    /**
     * When a non-null owner is created it is set on the params. The weak reference then wraps the
     * adReference read from createParams(), and it is built only once until reset.
     */
    fun getOwnerRef(): WeakReference<Any?>? {
        if (ownerRef == null) {
            val owner = createOwner()
            if (owner != null) {
                createParams().setAdReference(owner)
            }
            ownerRef = WeakReference(createParams().adReference)
        }
        return ownerRef
    }

    abstract fun createOwner(): Any?
    abstract fun createParams(): AdNetworkParams

    /**
     * Destroys the primary cache before dropping it and clears the secondary through
     * setSecondaryCache, so subclass overrides also see the reset.
     */
    open fun reset() {
        ownerRef?.clear()
        ownerRef = null
        primary?.destroy()
        primary = null
        setSecondaryCache(null)
    }

    open fun setSecondaryCache(secondary: AdDataPair?) {
        this.secondary = secondary
    }

    open fun getSecondaryCache(): AdDataPair? {
        if (secondary == null) {
            // makes sure the owner reference exists before the cache is created
            owner
            secondary = createSecondaryCache()
        }
        return secondary
    }

    val sharedParamsCache: AdHandler2?
        get() {
            if (primary == null) {
                // makes sure the owner reference exists before the cache is created
                owner
                primary = createPrimaryCache()
            }
            return primary
        }

    abstract fun createSecondaryCache(): AdDataPair?

    abstract fun createPrimaryCache(): AdHandler2?

    val owner: Any
        get() = getOwnerRef()?.get() ?: Any()

    companion object {
        var sharedParams: Map<String, Any>? = null
    }
}
