package p.haeg.adnetwork

import org.json.JSONException
import org.json.JSONObject

/**
 * Turns a native ad into the JSON the SDK checks and reports: from the ad alone, or with what its
 * holder read out of it.
 */
interface AdJsonConverter {
    @Throws(JSONException::class)
    fun convert(ad: Any): JSONObject?

    fun convert(ad: Any, adData: AdData2<*>?): JSONObject?
}
