/*
 * Reads a Pangle native ad into JSON. The one-argument convert copies the icon URL, description,
 * title, button text and media type name, and returns null if the object is not a PAGNativeAd or
 * has no native data. The two-argument form ignores the ad and returns the data's JSON payload, if
 * any.
 */
package p.haeg.adnetwork

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import org.json.JSONObject

class PangleNativeDataExtractor : AdJsonConverter {
    override fun convert(nativeAd: Any): JSONObject? {
        return (nativeAd as? PAGNativeAd)?.let {
            it.nativeAdData?.let { pagNativeAdData ->
                JSONObject().apply {
                    // org.json removes a key when put with null, so a missing icon URL or text
                    // leaves that key absent.
                    put("icon", pagNativeAdData.icon?.imageUrl)
                    put("description", pagNativeAdData.description)
                    put("title", pagNativeAdData.title)
                    put("buttonText", pagNativeAdData.buttonText)
                    put("mediaType", pagNativeAdData.mediaType.name)
                }
            }
        }
    }

    override fun convert(nativeAd: Any, data: AdData2<*>?): JSONObject? {
        return data?.getData() as? JSONObject
    }
}
