package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

/**
 * Builds the Bigo interstitial controller InterstitialObjectFactory caches: the ad's markup is read
 * first (AdCreativeLoader, put on the params as their ad holder), and its kind picks the
 * controller whose player reads that kind: JSON ads BigoPlayerAdapter, VAST ads
 * BigoInterstitialAdapter2, MRAID and unknown ads BigoInterstitialAdapter.
 */
internal class InterstitialHandlerFactory : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.BIGO_ADS, AdFormat.INTERSTITIAL) as InterstitialConfig8
        val markup = AdCreativeLoader(AdFormat.INTERSTITIAL, config, BigoRefIdParams(CacheType.UNCACHEABLE))
        markup.bindReference(WeakReference<Any>(adNetworkParams.adReference))
        adNetworkParams.adHolder = markup
        return when (markup.adDataType) {
            AdDataType.JSON -> BigoPlayerAdapter(adNetworkParams)
            AdDataType.VAST -> BigoInterstitialAdapter2(adNetworkParams)
            AdDataType.MRAID, AdDataType.UNKNOWN -> BigoInterstitialAdapter(adNetworkParams)
        }
    }
}
