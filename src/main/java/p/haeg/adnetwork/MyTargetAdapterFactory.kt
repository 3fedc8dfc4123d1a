/*
 * Chooses the MyTarget handler for an ad: it builds an interstitial metadata extractor from the
 * MyTarget interstitial config, binds it to the ad reference, stores it on the params, and picks
 * the handler class by whether the extracted data is JSON.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

import java.lang.ref.WeakReference

class MyTargetAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {

        val defaultAdFormat = AdFormat.INTERSTITIAL
        // The safe cast gives a null config when the adapter is absent or of another type, and the
        // extractor is still built.
        val config = AdNetworkManager.getDefaultInstance().getAdapter(AdSdk.MYTARGET, defaultAdFormat) as? InterstitialConfigData
        val adDataExtractor = AdMetaExtractor(defaultAdFormat, config).apply {
            bindReference(WeakReference(adNetworkParams.adReference))
        }
        adNetworkParams.adHolder = adDataExtractor

        return if (adDataExtractor.isJsonType()) {
            MyTargetAdNetwork(adNetworkParams)
        } else {
            MyTargetInterstitialAdapter(adNetworkParams)
        }
    }
}
