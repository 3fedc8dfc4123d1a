package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the SDK hands its players and enrichers (where they extract, where they call
 * back; the defaults PlayerParams has) and its shared scope.
 */
object DeviceInfo {

    @JvmStatic
    val playerExtractorDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    @JvmStatic
    val callbackDispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    @JvmStatic
    val coroutineScope: CoroutineScope
        get() = ScopeProvider.getSharedScope()
}
