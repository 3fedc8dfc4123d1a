/*
 * Turns a Prebid native ad into flat JSON of its text fields and image URLs. Other object types
 * give null, and the two-argument convert returns the supplied data only when it is already a
 * JSONObject.
 */
package p.haeg.adnetwork

import org.json.JSONObject
import org.prebid.mobile.PrebidNativeAd

class PrebidNativeDataExtractor : AdJsonConverter {
    override fun convert(nativeAd: Any): JSONObject? {
        return if (nativeAd is PrebidNativeAd)
            extractPrebidNativeData(nativeAd)
        else
            null
    }

    override fun convert(nativeAd: Any, adData: AdData2<*>?): JSONObject? {
        return adData?.getData() as? JSONObject
    }

    fun extractPrebidNativeData(ad: PrebidNativeAd): JSONObject? {
        return try {
            JSONObject().apply {
                put("icon", ad.iconUrl)
                put("title", ad.title)
                put("body", ad.sponsoredBy)
                put("callToActionText", ad.callToAction)
                put("description", ad.description)
                put("imageUrl", ad.imageUrl)
                // Each image URL is stored under its index, so the first is under "0" and the
                // second under "1"; any exception is logged and gives null.
                ad.images.forEachIndexed { i, img ->
                    put(i.toString(), img.url)
                }
            }
        } catch (e: Exception) {
            logException(e)
            null
        }
    }
}
