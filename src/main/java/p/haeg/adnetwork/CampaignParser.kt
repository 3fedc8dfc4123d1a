package p.haeg.adnetwork

import com.google.gson.ExclusionStrategy
import com.google.gson.GsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Turns a Mintegral campaign into JSON with Gson, leaving out the fields the strategy excludes;
 * null when the campaign cannot be serialized.
 */
object CampaignParser {

    @JvmStatic
    fun parse(campaign: Any?, exclusionStrategy: ExclusionStrategy): JSONObject? = try {
        campaign?.let { JSONObject(GsonBuilder().setExclusionStrategies(exclusionStrategy).create().toJson(it)) }
    } catch (e: Exception) {
        MibeFenLogger.logException(e)
        null
    }

    /** The object as a form body: its keys and values URL-encoded as key=value pairs joined by '&'. */
    @JvmStatic
    fun encode(body: JSONObject?): String =
        body?.keys()?.asSequence()?.joinToString("&") {
            URLEncoder.encode(it, "UTF-8") + "=" + URLEncoder.encode(body.get(it).toString(), "UTF-8")
        } ?: ""

    /** Every string value in the object, its nested objects and arrays included. */
    @JvmStatic
    fun extractStrings(json: Any?): List<String> = when (json) {
        is JSONObject -> json.keys().asSequence().flatMap { extractStrings(json.opt(it)) }.toList()
        is JSONArray -> (0 until json.length()).flatMap { extractStrings(json.opt(it)) }
        is String -> listOf(json)
        else -> emptyList()
    }
}
