/*
 * Chooses the Yandex banner handler. It wraps the registered Yandex banner config in
 * YandexBannerData, stores that as the ad holder, and picks an HTML or a non-HTML adapter based on
 * it.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class YandexAdapterFactory : AdCreator {
    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        // The safe cast gives null when the registered adapter is missing or is not a
        // BannerAdConfig2, and YandexBannerData then receives that null.
        val banner = AdNetworkManager.getInstance().getAdapter(
            AdSdk.YANDEX,
            AdFormat.BANNER
        ) as? BannerAdConfig2
        val bannerDataHolder = YandexBannerData(banner)

        bannerDataHolder.bindReference(WeakReference(adNetworkParams.adReference))
        // The holder is set before either adapter is built, so whichever constructor runs sees it
        // in adNetworkParams.
        adNetworkParams.adHolder = bannerDataHolder

        return if (bannerDataHolder.isHtml()) {
            YandexBannerAdNetwork(adNetworkParams)
        } else {
            YandexBannerAdapter2(adNetworkParams)
        }
    }
}
