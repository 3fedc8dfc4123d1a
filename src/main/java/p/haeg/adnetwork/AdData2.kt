package p.haeg.adnetwork

import java.lang.ref.WeakReference

/**
 * Holds what the SDK read out of one loaded ad: bound to the ad, it gives the ad's data and bidding
 * properties and can read them again.
 */
interface AdData2<T> {
    fun getBiddingProperties(): HeaderBiddingProperties? = null

    fun reload() {}

    fun getData(): T?

    fun bindReference(adObject: WeakReference<Any>) {}
}
