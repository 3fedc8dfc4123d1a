/*
 * Adapts a Pangle native ad to the generic ad flow. startLoad classifies the ad as native video or
 * plain native and builds the ad info, settings and handler objects. It then installs them as the
 * flow's request builder and ad wrapper. createAdRequest builds request data from the ad's
 * placement id and the wrapper's SDK.
 */
package p.haeg.adnetwork

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import org.json.JSONObject

class PangleNativeAdapter2(
    mediationParams: MediationParams
) : AdFlow<PAGNativeAd>(
    mediationParams,
    null
) {

    override fun createAdRequest(
        nativeAd: PAGNativeAd,
        encryptionData: JSONObject?
    ): AdData4? {
        // The id is null when the extra info is missing, has no "tag_id" entry, or holds a
        // non-string value; the request is still built with a null id.
        val placementId = nativeAd.mediaExtraInfo?.get("tag_id") as? String
        return AdData4(
            placementId,
            adWrapper.adSdk
        )
    }

    override fun startLoad(nativeAd: PAGNativeAd) {
        // Only the video media type is marked NATIVE_VAST; every other media type becomes
        // NATIVE_AD.
        val markupType =
            if (nativeAd.nativeAdData.mediaType == PAGNativeAdData.PAGNativeMediaType.PAGNativeMediaTypeVideo) {
                AdMarkupType.NATIVE_VAST
            } else {
                AdMarkupType.NATIVE_AD
            }
        val dataExtractorFactory: PangleNativeDataExtractor = PangleNativeDataExtractor()
        val adNetwork = AdSdk.PANGLE
        val adFormat = AdFormat.NATIVE
        val placementId = nativeAd.mediaExtraInfo?.get("tag_id") as? String

        val adData = AdInfo2(
            adNetwork,
            nativeAd,
            adFormat,
            placementId
        )

        val settings = PangleNativeAdHandler(
            nativeAd
        )

        val adHandler = PangleAdHandler(
            adData,
            markupType,
            adFormat,
            settings,

            null,
            sdkContext,
        )

        // Both are assigned last, once the handler is fully built, and they replace whatever the
        // flow held before.
        this.requestBuilder = dataExtractorFactory
        this.adWrapper = adHandler
    }

    /**
     * Always returns null.
     */
    fun getExtraData(): Void? {
        return null
    }
}
