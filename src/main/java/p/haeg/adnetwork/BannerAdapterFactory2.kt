package p.haeg.adnetwork

import com.mibefen.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference

internal class BannerAdapterFactory2  : AdCreator {

    override fun create(adNetworkParams: AdNetworkParams): AdHandler2 {
        val dataExtractor = VungleAdDataExtractor(AdFormat.BANNER)
        adNetworkParams.adHolder = dataExtractor
        // The data type is read only after the source is set. Any type other than JSON gets
        // VungleBannerAdapter.
        dataExtractor.bindReference(WeakReference(adNetworkParams.adReference))

        return when (dataExtractor.getAdDataType()) {
            AdDataType.JSON -> VungleJsonBannerAdapter(adNetworkParams)
            else -> VungleBannerAdapter(adNetworkParams)
        }
    }

}
