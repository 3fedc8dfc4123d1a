package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * What LevelPlayRewardedHandler builds a display listener from: the displayed ad, the SDK and
 * format of the handler it replaces, the LevelPlay config and extras.
 */
internal data class DisplayListenerParams(
    val adRef: WeakReference<Any?>,
    val adSdk: AdSdk?,
    val adFormat: AdFormat?,
    val config: AdNetworkConfig7,
    val extras: Any?
)

/**
 * Builds the handler that follows a displayed LevelPlay ad: the network handler the SDK's handler
 * factory gives for that ad, SDK and format. Null when the ad is gone or no handler fits.
 */
internal object DisplayListenerFactory {
    fun create(params: DisplayListenerParams): AdHandler2? {
        val ad = params.adRef.get() ?: return null
        val adSdk = params.adSdk ?: return null
        val adFormat = params.adFormat ?: return null
        val adNetworkParams = AdNetworkParams(
            null,
            AdInfo2(adSdk, ad, adFormat),
            ad,
            EventBus(ScopeProvider.getMainScope())
        )
        return AdNetworkHandlerFactory.createAdapter(adNetworkParams)?.sharedParamsCache
    }
}
