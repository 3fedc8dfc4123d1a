package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class BannerAdapterFactory2  : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val dataExtractor = VungleAdDataExtractor(AdFormat.BANNER)
        adNetworkParams.setAdHolder(dataExtractor)
        // Markup type is read only after the source is set. Any type other than JSON gets
        // VungleBannerAdapter.
        dataExtractor.setSource(WeakReference(adNetworkParams.adReference))

        return when (dataExtractor.getMarkupType()) {
            AdDataType.JSON -> VungleJsonBannerAdapter(adNetworkParams)
            else -> VungleBannerAdapter(adNetworkParams)
        }
    }

}
