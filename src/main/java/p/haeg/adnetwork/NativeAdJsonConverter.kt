/*
 * Turns a Bigo native ad into a JSON object holding its text, creative type, icon and video flags,
 * and returns null for any other object.
 */
package p.haeg.adnetwork

import org.json.JSONObject
import sg.bigo.ads.api.NativeAd

class NativeAdJsonConverter : AdJsonConverter {
    override fun convert(ad: Any): JSONObject? {
        // Short-circuiting checks that the SDK class is available before the is NativeAd test
        // touches it.
        if (MediationUtils.isClassAvailableCached("sg.bigo.ads.api.NativeAd") && ad is NativeAd) {
            val json = JSONObject()
            json.put("title", ad.title)
            json.put("description", ad.description)
            json.put("action", ad.callToAction)
            ad.creativeType?.name?.let {
                json.put("type", it)
            }
            json.put("advertiser", ad.advertiser)
            json.put("warning", ad.warning)
            json.put("hasIcon", ad.hasIcon())
            // The key is written only when the ad has a video controller, so a missing key means
            // there is none.
            if (ad.videoController != null) {
                json.put("has_video_controller", true)
            }
            return json
        }
        return null
    }

    /**
     * A null adData, or data that is not a JSONObject, gives null.
     */
    override fun convert(nativeAd: Any, adData: AdData2<*>?): JSONObject? {
        val data = adData?.getData()
        return if (data is JSONObject) data else null
    }
}
