/*
 * Turns a Vungle native ad into a JSON object of its text fields and star rating, or passes
 * through JSON that the ad data already holds.
 */
package p.haeg.adnetwork

import com.vungle.ads.NativeAd
import org.json.JSONObject

public class VungleNativeAdMapper : AdJsonConverter {

    override fun convert(nativeAd: Any): JSONObject? {
        // Null is returned when the Vungle class is absent; an object of another type yields an
        // empty JSONObject instead.
        return if (MediationUtils.isClassAvailable("com.vungle.ads.NativeAd")) {
            JSONObject().apply {
                (nativeAd as? com.vungle.ads.NativeAd)?.let {
                    put("description", it.getAdBodyText())
                    put("title", it.getAdTitle())
                    put("action_text", it.getAdCallToActionText())
                    put("ad_start_rating", it.getAdStarRating())
                    put("sponsored_text", it.getAdSponsoredText())
                }
            }
        } else {
            null
        }
    }

    override fun convert(nativeAd: Any, adData: AdData2<*>?): JSONObject? {
        // Returns the stored data only when it is a JSONObject, and null otherwise or when adData
        // is null.
        return adData?.getData() as? JSONObject
    }
}
