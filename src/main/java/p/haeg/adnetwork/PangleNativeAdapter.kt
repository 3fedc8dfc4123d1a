/*
 * Locates a Pangle native ad and builds its extractor and handler pair. For GAM, AdMob or MAX
 * mediators, createOwner searches the ad reference reflectively for a PAGNativeAd; for other
 * mediators it uses the reference itself. createSecondaryCache then reads that owner and, only if
 * it is a PAGNativeAd, pairs a native data extractor with a handler whose markup type follows the
 * media type. No primary cache is produced.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData

class PangleNativeAdapter (private val adNetworkParams: AdNetworkParams) : CachedAdHolder() {

    override fun createPrimaryCache(): Nothing? {
        return null
    }

    override fun createSecondaryCache(): AdDataPair {
        val pagNativeAd: PAGNativeAd? = owner as? PAGNativeAd

        if(pagNativeAd != null) {

            // A video media type maps to NATIVE_VAST, while any other type, or missing native ad
            // data, maps to NATIVE_AD.
            val mediaType = if (pagNativeAd.nativeAdData?.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                AdMarkupType.NATIVE_VAST
            } else {
                AdMarkupType.NATIVE_AD
            }

            val extractor = PangleNativeDataExtractor()
            val handler = PangleAdHandler(
                adNetworkParams.mediatorData,
                mediaType,
                AdFormat.NATIVE,
                PangleNativeAdHandler(pagNativeAd),
                null,
                adNetworkParams.eventBus
            )

            return AdDataPair(extractor, handler)

        } else {
            // An owner that is not a PAGNativeAd, including null, yields a pair of nulls rather
            // than a null pair.
            return AdDataPair(null, null)
        }
    }

    override fun createOwner(): Any? {
        return when(adNetworkParams.mediatorData.adSdk) {
            AdSdk.GAM, AdSdk.ADMOB, AdSdk.MAX -> {
                findPangleNativeAd()
            }
            else -> adNetworkParams.adReference
        }
    }

    override fun createParams(): AdNetworkParams {
        return adNetworkParams
    }

    private fun findPangleNativeAd(): Any? {
        // Checked first so PAGNativeAd is only touched when the Pangle class is present at
        // runtime; otherwise the owner is null.
        return if (MediationUtils.isClassAvailableCached("com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd")) {
            val config = AdNetworkManager.getDefaultInstance().getAdapter(
                AdSdk.PANGLE,
                AdFormat.NATIVE
            ) as NativeAdConfig4
            ReflectionHelper.findObject(
                CacheType.PANGLE_NATIVE_OBJECT,
                PAGNativeAd::class.java,
                adNetworkParams.adReference,
                3
            )
        } else {
            null
        }
    }
}
