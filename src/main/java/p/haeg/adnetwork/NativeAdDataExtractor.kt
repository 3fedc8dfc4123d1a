/*
 * Turns a com.my.target NativeAd into a JSONObject holding its banner's text fields, video flag
 * and non-blank icon and image URLs, while the two-argument overload just returns adData's payload
 * when that payload is a JSONObject.
 */
package p.haeg.adnetwork

import com.my.target.nativeads.NativeAd

import org.json.JSONObject

internal class NativeAdDataExtractor : AdJsonConverter {

    override fun convert(nativeAd: Any): JSONObject {
        return JSONObject().apply {
            // Anything that is not a NativeAd, or an ad with no banner, yields an empty JSONObject
            // rather than an error.
            val native = nativeAd as? NativeAd
            native?.let { adView ->
                adView.banner?.apply {
                    // JSONObject.put with a null value removes the key, so absent text fields are
                    // simply omitted.
                    put("description", description)
                    put("category", category)
                    put("domain", domain)
                    put("action_text", ctaText)
                    put("title", title)
                    put("has_video", hasVideo())
                    this.icon?.url?.takeIf { !it.isBlank() }?.let {
                        put("icon", it)
                    }
                    this.image?.url?.takeIf { !it.isBlank() }?.let {
                        put("image", it)
                    }
                }
            }
        }
    }

    override fun convert(nativeAd: Any, adData: AdData2<*>?): JSONObject? {
        return adData?.getData() as? JSONObject
    }
}
