/*
 * Hooks an impression data listener into LevelPlay, or failing that IronSource, through reflection
 * and a dynamic proxy. It republishes revenue from each successful impression on an event bus.
 * createAndAttach builds a bridge and calls registerLevelPlay, which keeps the bridge in a shared
 * queue only if registration completed. removeFromRegistry takes a bridge out of that queue and
 * unregisters its proxy from the SDK. When the scope has a Job, that Job's completion triggers
 * this removal, so the listener lasts as long as the scope.
 */
package p.haeg.adnetwork

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentLinkedQueue

class ImpressionListenerBridge(
    private var adapter: AdNetworkConfig7?,
    private var scope: CoroutineScope?
) {

    /**
     * These three fields are set by registerListener; all must be non-null for registerForCleanup
     * to queue the bridge, and clear resets them.
     */
    private var listenerClass: Class<*>? = null
    private var dataListenerClass: Class<*>? = null
    private var proxyListener: Any? = null

    init {
        // Without a scope or a Job nothing removes the bridge automatically, so removeFromRegistry
        // has to be called directly.
        scope?.coroutineContext?.get(Job)?.invokeOnCompletion {
            runSafely {
                removeFromRegistry(this)
            }
        }
    }

    /**
     * All three LevelPlay classes must load; any one missing sends registration to IronSource.
     */
    fun isLevelPlayAvailable(): Boolean =
        isClassAvailableCached("com.unity3d.mediation.LevelPlay") &&
                isClassAvailableCached("com.unity3d.mediation.impression.LevelPlayImpressionDataListener") &&
                isClassAvailableCached("com.unity3d.mediation.impression.LevelPlayImpressionData")

    fun isIronSourceAvailable(): Boolean =
        isClassAvailableCached("com.ironsource.mediationsdk.IronSource") &&
                isClassAvailableCached("com.ironsource.mediationsdk.impressionData.ImpressionDataListener") &&
                isClassAvailableCached("com.ironsource.mediationsdk.impressionData.ImpressionData")

    fun clear() {
        adapter = null
        proxyListener = null
        dataListenerClass = null
        listenerClass = null
        scope = null
    }

    fun registerForCleanup() {
        // Only fully registered bridges are queued, and registerLevelPlay treats queue membership
        // as the sign of success.
        if (listenerClass != null && dataListenerClass != null && proxyListener != null) {
            listenerQueue.add(this)
        }
    }

    fun removeListener() {
        runSafely {
            // The add and remove methods are static on the SDK class, so they are invoked with a
            // null receiver; clear runs only if the removal call returns without throwing.
            listenerClass?.getMethod("removeImpressionDataListener", dataListenerClass)
                ?.invoke(null, proxyListener)
            clear()
        }
    }

    fun registerLevelPlay(eventBus: EventBus?) = runSafely {
        if (isLevelPlayAvailable()) {
            // A class that loads but lacks addImpressionDataListener throws here; the failure is
            // logged and IronSource is tried instead.
            try {
                registerListener(
                    "com.unity3d.mediation.LevelPlay",
                    "com.unity3d.mediation.impression.LevelPlayImpressionDataListener",
                    eventBus
                )
            } catch (e: Exception) {
                logException(e)
                registerIronSource(eventBus)
            }
        } else {
            registerIronSource(eventBus)
        }
        // A bridge that registered nowhere is unregistered and cleared, and null is returned, so
        // createAndAttach also returns null.
        if (listenerQueue.contains(this@ImpressionListenerBridge)) {
            this@ImpressionListenerBridge
        } else {
            removeListener()
            null
        }
    }

    fun registerIronSource(eventBus: EventBus?) {
        if (isIronSourceAvailable()) {
            registerListener(
                "com.ironsource.mediationsdk.IronSource",
                "com.ironsource.mediationsdk.impressionData.ImpressionDataListener",
                eventBus
            )
        }
    }

    fun registerListener(
        iss: String,
        idls: String,
        eventBus: EventBus?
    ) {
        // Fields are assigned as each step succeeds, so a failure part way through can leave
        // listenerClass set without a proxy, and registerForCleanup then skips this bridge.
        val foundClass = Class.forName(iss)
        listenerClass = foundClass
        val dataClass = Class.forName(idls)
        dataListenerClass = dataClass
        val method = foundClass.getMethod("addImpressionDataListener", dataClass)
        // Every call on the proxy, including the Object methods, is routed through
        // handleProxyCall.
        val handler = InvocationHandler { proxy, calledMethod, args ->
            handleProxyCall(eventBus, proxy, calledMethod, args)
        }
        val impressionDataListenerProxy = Proxy.newProxyInstance(
            dataClass.classLoader,
            arrayOf(dataClass),
            handler
        )
        proxyListener = impressionDataListenerProxy
        method.invoke(null, impressionDataListenerProxy)
        registerForCleanup()
    }

    fun handleProxyCall(
        eventBus: EventBus?,
        proxy: Any?,
        method: Method,
        args: Array<out Any?>?
    ): Any? {
        // Only onImpressionSuccess is acted on, with its first argument as the impression data.
        // hashCode, equals and toString use identity, so the same proxy can be matched when
        // removeImpressionDataListener is called. Any other method returns null.
        return when (method.name) {
            "onImpressionSuccess" -> {
                extractRevenue(args?.get(0), eventBus)
                null
            }
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            "toString" -> "LevelPlayListener@" + Integer.toHexString(
                System.identityHashCode(
                    proxy
                )
            )

            else -> null
        }
    }

    private fun extractRevenue(
        impressionData: Any?,
        eventBus: EventBus?
    ) = runSafely {
        // Nothing is published without an adapter and its revenueData; extractJson reads revenue
        // fields from the impression object using the configured keys.
        adapter?.let {
            it.revenueData?.let { revenueData ->
                AdResponseBuilder2.extractJson(
                    impressionData,
                    revenueData.me,
                    revenueData.keys,
                    revenueData.md
                )?.let { revenue ->
                    JSONObject().apply {
                        // Currency defaults to USD, a missing revenue or lifetimeRevenue becomes
                        // NaN through optDouble, and a missing precision becomes an empty string.
                        put("currency", revenue.optString("currency", "USD"))
                        put("revenue", revenue.optDouble("revenue"))
                        put("precision", revenue.optString("precision"))
                        put("lifetimeRevenue", revenue.optDouble("lifetimeRevenue"))
                        eventBus?.publish(
                            AdEvent.ON_REVENUE_EXTRACTED,
                            this
                        )
                    }
                }
                revenueData
            }
        }
    }

    companion object {
        /**
         * A single concurrent queue shared by every bridge in the process.
         */
        private val listenerQueue by lazy { ConcurrentLinkedQueue<ImpressionListenerBridge>() }

        fun createAndAttach(
            adapter: AdNetworkConfig7?,
            scope: CoroutineScope?,
            eventBus: EventBus?
        ): ImpressionListenerBridge? {
            return ImpressionListenerBridge(adapter, scope).registerLevelPlay(eventBus)
        }

        fun removeFromRegistry(bridge: ImpressionListenerBridge?) {
            bridge?.let {
                // The bridge leaves the queue first, then its SDK listener is removed and its
                // fields are cleared.
                listenerQueue.remove(it)
                it.removeListener()
            }
        }
    }
}
