/*
 * Polls for a player object on an activity and publishes any non-null result on the event bus.
 * start begins a DynamicPoller whose timing comes from the poller config. Its content step builds,
 * by reflection, a TextureView.SurfaceTextureListener of the class named by the generic config's
 * key, and the callback publishes the result as ON_AD_PLAYER_DATA_READY. stop halts the poller and
 * drops it.
 */
package p.haeg.adnetwork

import android.app.Activity
import android.view.TextureView
import com.mibefen.sdk.configuration.model.adnetworks.RefDynamicPollerConfigAdNetworksDetails
import com.mibefen.sdk.configuration.model.adnetworks.RefGenericConfigAdNetworksDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class PlayerLoader(
    private var pollerConfig: RefDynamicPollerConfigAdNetworksDetails?,
    private val genericConfig: RefGenericConfigAdNetworksDetails?,
    private val scope: CoroutineScope,
    private val eventBus: EventBus
) {
    private var poller: DynamicPoller<Any?>? = null

    fun start(activity: Activity?) {
        // A null activity starts nothing.
        activity?.let { startPolling(it) }
    }

    fun stop() {
        poller?.stop()
        poller = null
    }

    private fun createPlayer(activity: Activity): Any? =
        try {

            // With no generic config, null is passed as the class name.
            val playerObfuscatedClassName = genericConfig?.key
            ReflectionHelper.createInstance(
                clazz = TextureView.SurfaceTextureListener::class.java,
                param = activity,
                obfuscatedClassName = playerObfuscatedClassName
            )
        } catch (e: Exception) {
            MibeFenLogger.logException(e)
            null
        }


    private fun startPolling(activity: Activity) {
        // Without a poller config no poller starts, and stop then has nothing to halt.
        val config = pollerConfig ?: return

        poller = DynamicPoller.create(
            dynamicPollerParams = PollerConfig(
                initialDelayMs = config.initialDelayMS,
                timeoutMs = config.timeoutMS,
                delayMultiplier = config.delayMultiplier,
                coroutineScope = scope,
                pollerDispatcher = Dispatchers.Default,
                callbackDispatcher = Dispatchers.Default,
                logTag = "G_javaClass_${config.hashCode()}_exoplayer",
                className = "Admob_GAM_Exoplayer"
            ),
            content = { createPlayer(activity) },
            callback = { simpleExoPlayer ->
                simpleExoPlayer?.let {
                    // Only a non-null result is published.
                    eventBus.publish(AdEvent.ON_AD_PLAYER_DATA_READY, it)
                }
            }
        )
    }
}
