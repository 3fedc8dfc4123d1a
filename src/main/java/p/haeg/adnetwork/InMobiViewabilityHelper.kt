package p.haeg.adnetwork

import com.inmobi.ads.InMobiNative
import org.json.JSONObject

/**
 * Turns an InMobi native ad into the JSON the SDK inspects: its texts, icon, landing page and
 * creative id, and the ad's own custom content. With the ad's data holder, the data it read is
 * used when it is JSON.
 */
class InMobiViewabilityHelper : AdJsonConverter {

    override fun convert(ad: Any): JSONObject? {
        // The class check comes before the `is` test, so InMobiNative is only resolved when the
        // InMobi SDK is present. Any other ad yields null.
        if (!MediationUtils.isClassAvailableCached("com.inmobi.ads.InMobiNative") || ad !is InMobiNative) return null
        return JSONObject().apply {
            put("title", ad.adTitle)
            put("description", ad.adDescription)
            put("action", ad.adCtaText)
            put("icon", ad.adIconUrl)
            put("landing_url", ad.adLandingPageUrl)
            put("creative_id", ad.creativeId)
            ad.customAdContent?.let { put("content", it) }
        }
    }

    override fun convert(ad: Any, adData: AdData2<*>?): JSONObject? =
        adData?.getData() as? JSONObject ?: convert(ad)
}
