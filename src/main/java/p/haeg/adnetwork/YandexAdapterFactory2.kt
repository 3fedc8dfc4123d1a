/*
 * Builds a Yandex rewarded ad handler, choosing between two adapter classes by whether the bound
 * ad carries JSON markup.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

class YandexAdapterFactory2 : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val rewardedAdDataExtractor = RewardedAdDataExtractor(
            AdNetworkManager.getInstance().getAdapter(AdSdk.YANDEX, AdFormat.REWARDED) as? RewardedAdSettings
        )
        rewardedAdDataExtractor.bindReference(WeakReference(adNetworkParams.adReference))
        // Set before either adapter is built, so the adapter gets params that already hold the
        // extractor.
        adNetworkParams.adHolder = rewardedAdDataExtractor
        return if(rewardedAdDataExtractor.isJsonMarkup()) {
            YandexRewardedAdapter2(adNetworkParams)
        } else {
            YandexRewardedAdapter4(adNetworkParams)
        }
    }

}
