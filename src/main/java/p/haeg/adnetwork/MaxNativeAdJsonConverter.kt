/*
 * Turns ad objects into JSON. The one-argument convert copies a MaxAd's native assets and delivery
 * details into a flat object. The two-argument convert ignores the ad, takes a JSONObject payload
 * from adData and makes sure ortb_response.value.native exists before returning it.
 */
package p.haeg.adnetwork

import com.applovin.mediation.MaxAd
import org.json.JSONObject

class MaxNativeAdJsonConverter : AdJsonConverter {
    override fun convert(ad: Any): JSONObject? {
        val json = JSONObject()
        // Any input that is not a MaxAd yields an empty JSONObject rather than null.
        val maxAd = ad as? MaxAd
        if (maxAd != null) {
            val nativeAd = maxAd.nativeAd
            if (nativeAd != null) {
                val icon = nativeAd.icon
                if (icon != null)
                    json.put("icon", icon.uri)
                // org.json drops a key when put is given null, so absent assets are simply missing
                // from the output.
                json.put("advertiser", nativeAd.advertiser)
                json.put("body", nativeAd.body)
                json.put("callToActionText", nativeAd.callToAction)
                json.put("mediaContentAspectRatio", nativeAd.mediaContentAspectRatio)
                json.put("title", nativeAd.title)
            }

            json.put("dspName", maxAd.dspName)
            json.put("dspId", maxAd.dspId)
            json.put("networkName", maxAd.networkName)
            json.put("networkPlacement", maxAd.networkPlacement)
            json.put("placement", maxAd.placement)
            json.put("revenue", maxAd.revenue)
            json.put("revenuePrecision", maxAd.revenuePrecision)
            json.put("adReviewCreativeId", maxAd.adReviewCreativeId)
            // For a 320 by 50 ad this writes "320x50".
            json.put("size", "${maxAd.size.width}x${maxAd.size.height}")
        }
        return json
    }

    override fun convert(ad: Any, adData: AdData2<*>?): JSONObject? {
        // Payloads of any other type, or a null adData, return null.
        if (adData?.getData() is JSONObject) {
            val data = adData.getData() as JSONObject
            return insertIntoOrtbResponse(data)
        }
        return null
    }

    // Walks the path; if its last part is missing, nests the last object found under it
    private fun insertIntoOrtbResponse(
        payloadJson: JSONObject
    ): JSONObject? {
        try {
            val path = "ortb_response.value.native"
            val split = path.split(".")
            var currentMap: JSONObject? = payloadJson
            // Example: for {"ortb_response":{"value":{"a":1}}} the walk reaches {"a":1} and finds
            // no native, so value is replaced with {"native":{"a":1}}. A missing middle key only
            // skips that step, and the walk carries on from the current object.
            split.forEachIndexed { index, key ->
                if (currentMap?.has(key) == true) {
                    currentMap = currentMap?.getJSONObject(key)
                } else {
                    if (index == split.lastIndex) {
                        payloadJson.getJSONObject(split[0]).put(
                            split[1], JSONObject().put(
                                split[2], currentMap
                            )
                        )
                        return payloadJson
                    }
                    return@forEachIndexed
                }
            }
        } catch (e: Exception) {
            // A missing ortb_response, or a key holding a non-object, throws before anything is
            // changed; the exception is logged and the payload is returned as it stands.
            MibeFenLogger.logException(e)
        }
        return payloadJson
    }
}
