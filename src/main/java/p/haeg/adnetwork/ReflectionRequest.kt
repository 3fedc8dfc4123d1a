/*
 * Bundles the inputs of one reflective extraction and holds no logic of its own; the secondary
 * constructor fills in defaults for the common case.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

class ReflectionRequest(
    val coroutineScope: CoroutineScope,
    val extractorDispatcher: CoroutineDispatcher,
    val callbackDispatcher: CoroutineDispatcher,
    val reflectionId: CacheType,
    val from: WeakReference<Any>,
    val adIndex: Int,
    val adHolder: AdWebViewController?,
    val adNetworkClass: Class<*>,
    val functionName: String,
    val callbackFunction: ((Any?) -> Any)?
){

    /**
     * Both dispatchers default to Dispatchers.IO, and the source is wrapped in a WeakReference, so
     * the request does not keep it alive and from.get() can return null later.
     */
    constructor(
        coroutineScope: CoroutineScope,
        reflectionId: CacheType,
        from: Any,
        adIndex: Int,
        adHolder: AdWebViewController?,
        adNetworkClass: Class<*>,
        functionName: String,
        callbackFunction: ((Any?) -> Any)? = null
    ) : this(
        coroutineScope,
        Dispatchers.IO, // Default extractorDispatcher
        Dispatchers.IO, // Default callbackDispatcher
        reflectionId,
        WeakReference(from),
        adIndex,
        adHolder,
        adNetworkClass,
        functionName,
        callbackFunction
    )

}
