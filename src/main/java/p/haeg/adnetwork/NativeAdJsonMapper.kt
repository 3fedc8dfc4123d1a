/*
 * Turns a BidMachine NativeAd into a JSON object holding its texts, video flag and image URLs; the
 * two-argument form returns the ad data only when it is already a JSONObject.
 */
package p.haeg.adnetwork

import io.bidmachine.nativead.NativeAd
import org.json.JSONObject

internal class NativeAdJsonMapper : AdJsonConverter {


    override fun convert(ad: Any): JSONObject? {

        // The class check comes first, so the is-check runs only when the BidMachine native class
        // is present.
        if (MediationUtils.isClassAvailableCached("io.bidmachine.nativead.NativeAd") && ad is NativeAd) {

            val jsonObject = JSONObject()
            jsonObject.put("title", ad.title)
            jsonObject.put("description", ad.description)
            jsonObject.put("action", ad.callToAction)
            jsonObject.put("has_video", ad.hasVideo())

            // Icon and image entries are added only when both the asset and its remote URL are
            // non-null.
            ad.icon?.let { icon ->
                icon.remoteUrl?.let { url ->
                    jsonObject.put("icon", url)
                }
            }
            ad.mainImage?.let { mainImage ->
                mainImage.remoteUrl?.let { url ->
                    jsonObject.put("image", url)
                }
            }
            return jsonObject
        } else
            return null
    }

    override fun convert(nativeAd: Any, adData: AdData2<*>?): JSONObject? {
        val adObject = adData?.getData()
        if (adObject is JSONObject) {
            return adObject
        }
        return null
    }
}
